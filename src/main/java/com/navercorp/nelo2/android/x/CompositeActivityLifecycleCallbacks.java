/*
 * Keeps one process-wide list of ActivityLifecycleListener objects and passes each lifecycle event
 * to all of them, in the order they were added. Listeners join through addListener, which
 * ActivityCallbacksRegistrar uses on devices below API 14. Every event method copies the list
 * under its lock and then calls the listeners without holding that lock.
 */
package com.navercorp.nelo2.android.x;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class CompositeActivityLifecycleCallbacks implements ActivityLifecycleListener {

    /**
     * Guarded by its own monitor; every read and write in this class happens inside a synchronized
     * block on this list.
     */
    private ArrayList<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>();
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static final CompositeActivityLifecycleCallbacks instance = new CompositeActivityLifecycleCallbacks();

    private CompositeActivityLifecycleCallbacks() {
    }

    /**
     * Copies the listeners under the lock so the callbacks run outside it; a listener added during
     * dispatch only receives later events. It returns null for an empty list, and each event
     * method checks for that and skips the loop.
     */
    private Object[] snapshotListeners() {
        synchronized (listeners) {
            if (listeners.size() > 0) {
                return listeners.toArray();
            }
        }
        return null;
    }

    public static CompositeActivityLifecycleCallbacks getInstance(){
        return instance;
    }

    /**
     * Package-private and not checked for duplicates: adding the same listener twice delivers each
     * event to it twice.
     */
    void addListener(ActivityLifecycleListener listener) {
        synchronized (listeners){
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Object[] tempListeners = snapshotListeners();
        if(tempListeners != null) {
            // toArray yields Object elements, hence the cast back to the listener type before each
            // call.
            for (Object listener : tempListeners) {
                ((ActivityLifecycleListener) listener).onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Object[] tempListeners = snapshotListeners();
        if(tempListeners != null) {
            for (Object listener : tempListeners){
                ((ActivityLifecycleListener) listener).onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Object[] tempListeners = snapshotListeners();
        if (tempListeners != null) {
            for (Object listener : tempListeners) {
                ((ActivityLifecycleListener) listener).onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Object[] tempListeners = snapshotListeners();
        if (tempListeners != null) {
            for (Object listener : tempListeners) {
                ((ActivityLifecycleListener) listener).onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Object[] tempListeners = snapshotListeners();
        if (tempListeners != null) {
            for (Object listener : tempListeners) {
                ((ActivityLifecycleListener) listener).onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Object[] tempListeners = snapshotListeners();
        if (tempListeners != null) {
            for (Object listener : tempListeners) {
                ((ActivityLifecycleListener) listener).onActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Object[] tempListeners = snapshotListeners();
        if (tempListeners != null) {
            for (Object listener : tempListeners) {
                ((ActivityLifecycleListener) listener).onActivityStopped(activity);
            }
        }
    }
}
