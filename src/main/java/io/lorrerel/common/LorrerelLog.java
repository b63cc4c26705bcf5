package io.lorrerel.common;

/**
 * Every message gets the "LORREREL: " prefix, so lines from this class can be told apart.
 */
public class LorrerelLog {
    /**
     * One shared instance; installLogger passes this same object on every call.
     */
    private static StackTraceTagTree logger = new StackTraceTagTree();

    public static void logInfo(String message) {
        timber.log.Timber.d("LORREREL: " + message);
    }

    public static void logDebug(String message) {
        timber.log.Timber.e("LORREREL: " + message);
    }


    public static void logError(String message, Throwable e) {
        timber.log.Timber.e(e,"LORREREL: " + message);
    }

    public static void logWarning(String message) {
        timber.log.Timber.i("LORREREL: " + message);
    }


    public static void installLogger() {
        timber.log.Timber.plant(logger);
    }

    public static void logAtLevel(int level, String message) {
        timber.log.Timber.log(level, "LORREREL: " + message);
    }

    public static void logDestroy() {

        logInfo("onDestroy");

        timber.log.Timber.uprootAll();
    }

    public static void resetLogger() {
        // Same uprootAll() call as logDestroy, then a new LogcatLogger is passed instead of the
        // shared instance.
        timber.log.Timber.uprootAll();
        timber.log.Timber.plant(new LogcatLogger());
    }

    public static void logEvent(String message) {
        timber.log.Timber.v("LORREREL: " + message);
    }

    public static void logVerbose(String message) {
        timber.log.Timber.v("LORREREL: " + message);
    }

    public static void logSystem(String message) {
        timber.log.Timber.w("LORREREL: " + message);
    }
}
