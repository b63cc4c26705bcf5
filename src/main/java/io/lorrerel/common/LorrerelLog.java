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
        g.a.a_2.a("LORREREL: " + message);
    }

    public static void logDebug(String message) {
        g.a.a_2.b("LORREREL: " + message);
    }


    public static void logError(String message, Throwable e) {
        g.a.a_2.c(e,"LORREREL: " + message);
    }

    public static void logWarning(String message) {
        g.a.a_2.d("LORREREL: " + message);
    }


    public static void installLogger() {
        g.a.a_2.f(logger);
    }

    public static void logAtLevel(int level, String message) {
        g.a.a_2.e(level, "LORREREL: " + message);
    }

    public static void logDestroy() {

        logInfo("onDestroy");

        g.a.a_2.g();
    }

    public static void resetLogger() {
        // Same g() call as logDestroy, then a new LogcatLogger is passed instead of the shared
        // instance.
        g.a.a_2.g();
        g.a.a_2.f(new LogcatLogger());
    }

    public static void logEvent(String message) {
        g.a.a_2.h("LORREREL: " + message);
    }

    public static void logVerbose(String message) {
        g.a.a_2.h("LORREREL: " + message);
    }

    public static void logSystem(String message) {
        g.a.a_2.i("LORREREL: " + message);
    }
}
