package com.navercorp.nelo2.android.x;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity lifecycle events NELO2 listens to, as Application.ActivityLifecycleCallbacks
 * delivers them (ActivityLifecycleForwarder forwards them here).
 */
public interface ActivityLifecycleListener {

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
