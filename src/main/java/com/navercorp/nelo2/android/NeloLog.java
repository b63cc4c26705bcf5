package com.navercorp.nelo2.android;

import android.app.Application;

/**
 * NELO2's static facade for the app (called by app.lorrerel.log.LorreRelLogger): start the default
 * instance, ask whether it is started, and log through it.
 */
public class NeloLog {

    /**
     * True once init has started the default instance.
     */
    public static boolean isInit() {
        return Nelo2Manager.isInitialized(Nelo2Manager.DEFAULT_INSTANCE);
    }

    /**
     * Queues an INFO log with the given error code; dropped while not started.
     */
    public static void info(String errorCode, String message) {
        Nelo2Manager.log(Nelo2Manager.DEFAULT_INSTANCE, NeloLogLevel.INFO, errorCode, message);
    }

    /**
     * Starts the default instance: logs go to reportServer through the provider's connectors.
     */
    public static boolean init(Application application, String reportServer, ConnectorProvider provider,
                            String projectName, String projectVersion) {
        return Nelo2Manager.init(application, Nelo2Manager.DEFAULT_INSTANCE, reportServer, provider, projectName, projectVersion);
    }
}
