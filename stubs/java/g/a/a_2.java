package g.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Timber (timber.log.Timber, an AAR) under the mangled name the code calls:
 * a=d, b=e, c=e(Throwable), d=i, e=log, f=plant, g=uprootAll, h=v, i=w. Each message goes to
 * every planted tree; b_2 is Timber's DebugTree (o = createStackElementTag), printing to logcat.
 */
public final class a_2 {
    private static final List<b_2> FOREST = new CopyOnWriteArrayList<>();

    private a_2() {
    }

    public static void a(String message) { dispatch(Log.DEBUG, message, null); }

    public static void b(String message) { dispatch(Log.ERROR, message, null); }

    public static void c(Throwable t, String message) { dispatch(Log.ERROR, message, t); }

    public static void d(String message) { dispatch(Log.INFO, message, null); }

    public static void e(int priority, String message) { dispatch(priority, message, null); }

    public static void f(b_2 tree) {
        if (tree == null) throw new NullPointerException("tree == null");
        FOREST.add(tree);
    }

    public static void g() { FOREST.clear(); }

    public static void h(String message) { dispatch(Log.VERBOSE, message, null); }

    public static void i(String message) { dispatch(Log.WARN, message, null); }

    private static void dispatch(int priority, String message, Throwable t) {
        for (b_2 tree : FOREST) {
            tree.dispatch(priority, message, t);
        }
    }

    /** Timber's DebugTree: the tag is the calling class, taken from the stack. */
    public static class b_2 {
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
            return o(stackTrace[CALL_STACK_INDEX]);
        }

        protected String o(StackTraceElement element) {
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
