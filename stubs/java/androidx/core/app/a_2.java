package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for androidx.core's ActivityCompat (mangled name a_2), with the one member the app
 * calls.
 */
public class a_2 {
    /** finishAffinity */
    public static void j(Activity activity) {
        activity.finishAffinity();
    }
}
