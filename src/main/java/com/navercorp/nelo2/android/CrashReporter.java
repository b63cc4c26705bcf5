package com.navercorp.nelo2.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.navercorp.nelo2.android.x.ActivityLifecycleListener;
import com.navercorp.nelo2.android.x.BrokenInfo;

/**
 * One instance's crash hook. As the uncaught-exception handler it records the crash as a
 * BrokenInfo and keeps it in the file store, then hands the exception on to the handler that was
 * there before. As a lifecycle listener it remembers the last resumed activity (the crash's
 * Location) and, on each resume, sends what the file store kept.
 */
class CrashReporter implements Thread.UncaughtExceptionHandler, ActivityLifecycleListener {

    private final String instanceName;
    private final Nelo2Configuration configuration;
    private final Thread.UncaughtExceptionHandler previousHandler;
    private volatile String currentActivity = null;

    CrashReporter(String instanceName, Nelo2Configuration configuration, Thread.UncaughtExceptionHandler previousHandler) {
        this.instanceName = instanceName;
        this.configuration = configuration;
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            BrokenInfo info = new BrokenInfo();
            info.setThrowable(throwable);
            info.setResDialogIcon(this.configuration.getResDialogIcon());
            info.setResDialogTitle(this.configuration.getResDialogTitle());
            info.setResDialogText(this.configuration.getResDialogText());
            info.setCrashReportMode(NeloDefaults.defaultMode);
            info.setNeloSendMode(NeloDefaults.defaultSendMode);
            Nelo2Manager.reportCrash(this.instanceName, info, this.currentActivity);
        } catch (Exception e) {
            Log.e("[NELO2]", "[CrashReporter] could not keep the crash : " + e);
        }
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, throwable);
        } else {
            Log.e("[NELO2]", "Uncaught exception in " + thread.getName(), throwable);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity.getClass().getName();
        Nelo2Manager.sendStoredLogs(this.instanceName);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
