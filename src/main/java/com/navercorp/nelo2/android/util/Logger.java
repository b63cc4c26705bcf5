package com.navercorp.nelo2.android.util;

import android.util.Log;

/**
 * NELO2's own logcat output, written only when the caller's flag is on.
 */
public class Logger {

    public static void debug(boolean enabled, String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void log(boolean enabled, String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
