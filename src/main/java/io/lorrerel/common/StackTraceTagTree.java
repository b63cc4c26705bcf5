/*
 * Timber debug tree whose log tag names the calling class and line, taken from a fresh stack trace
 * rather than from the element Timber passes in.
 */
package io.lorrerel.common;

import android.util.Log;

public class StackTraceTagTree extends timber.log.Timber.DebugTree {
    @Override
    protected String createStackElementTag(StackTraceElement element) {
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();

        // Seven or fewer frames means index 7 does not exist, so the class's own name is used as
        // the tag.
        if (stackTrace.length <= 7) {
            Log.i(StackTraceTagTree.class.getSimpleName(), "Synthetic stacktrace didn't have enough elements: are you using proguard?");
            return StackTraceTagTree.class.getSimpleName();
        }

        return super.createStackElementTag(stackTrace[7]) + ":" + stackTrace[7].getLineNumber();
    }
}
