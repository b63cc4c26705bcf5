/*
 * Adapts the framework's Application.ActivityLifecycleCallbacks to ActivityLifecycleListener, so
 * ActivityCallbacksRegistrar can register a listener with the Application on API 14 and above.
 * Each override passes its arguments unchanged to the delegate and keeps no state of its own.
 */
package com.navercorp.nelo2.android.x;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * ActivityLifecycleCallbacks implementation that forwards every
 * event to the given listener.
 */

public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    /**
     * Not checked for null; a null delegate throws NullPointerException on the first lifecycle
     * event.
     */
    private ActivityLifecycleListener delegate;

    public ActivityLifecycleForwarder(ActivityLifecycleListener delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        delegate.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        delegate.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        delegate.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        delegate.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        delegate.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        delegate.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        delegate.onActivityStopped(activity);
    }
}
