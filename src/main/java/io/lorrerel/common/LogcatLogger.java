/*
 * Forwards only WARN and ERROR messages, with their throwable, to Android's Log; lower priorities
 * return early, and ASSERT matches no case, so it is dropped.
 */
package io.lorrerel.common;

import android.util.Log;

public class LogcatLogger extends StackTraceTagTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority < Log.WARN)
            return;

        switch (priority) {
            case Log.ERROR:
                Log.e(tag, message, t);
                break;
            case Log.WARN:
                Log.w(tag, message, t);
                break;
        }
    }
}
