package timber.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Timber (an AAR). Each message goes to every planted tree; DebugTree prints to
 * logcat.
 */
public final class Timber {
    private static final List<DebugTree> FOREST = new CopyOnWriteArrayList<>();

    private Timber() {
    }

    public static void d(String message) { dispatch(Log.DEBUG, message, null); }

    public static void e(String message) { dispatch(Log.ERROR, message, null); }

    public static void e(Throwable t, String message) { dispatch(Log.ERROR, message, t); }

    public static void i(String message) { dispatch(Log.INFO, message, null); }

    public static void log(int priority, String message) { dispatch(priority, message, null); }

    public static void plant(DebugTree tree) {
        if (tree == null) throw new NullPointerException("tree == null");
        FOREST.add(tree);
    }

    public static void uprootAll() { FOREST.clear(); }

    public static void v(String message) { dispatch(Log.VERBOSE, message, null); }

    public static void w(String message) { dispatch(Log.WARN, message, null); }

    private static void dispatch(int priority, String message, Throwable t) {
        for (DebugTree tree : FOREST) {
            tree.dispatch(priority, message, t);
        }
    }

    /** Timber's DebugTree: the tag is the calling class, taken from the stack. */
    public static class DebugTree {
        /** Frames from the tag lookup up to the code that called the log facade's caller. */
        private static final int CALL_STACK_INDEX = 7;

        void dispatch(int priority, String message, Throwable t) {
            prepareLog(priority, message, t);
        }

        private void prepareLog(int priority, String message, Throwable t) {
            if (message == null || message.isEmpty()) {
                if (t == null) return;
                message = Log.getStackTraceString(t);
            } else if (t != null) {
                message += "\n" + Log.getStackTraceString(t);
            }
            log(priority, getTag(), message, t);
        }

        private String getTag() {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            if (stackTrace.length <= CALL_STACK_INDEX) {
                return "Timber";
            }
            return createStackElementTag(stackTrace[CALL_STACK_INDEX]);
        }

        protected String createStackElementTag(StackTraceElement element) {
            String tag = element.getClassName();
            int dollar = tag.indexOf('$');
            if (dollar > 0) tag = tag.substring(0, dollar);
            return tag.substring(tag.lastIndexOf('.') + 1);
        }

        protected void log(int priority, String tag, String message, Throwable t) {
            Log.println(priority, tag, message);
        }
    }
}
