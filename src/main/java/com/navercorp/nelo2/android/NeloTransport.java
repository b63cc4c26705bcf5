package com.navercorp.nelo2.android;

import android.util.Log;

import com.navercorp.nelo2.android.exception.Nelo2Exception;

/**
 * Sends an event through the factory's connector. An event the collector did not take is kept
 * in the instance's LogFileStore, which sends it again later (see Nelo2Manager.sendStoredLogs).
 */
class NeloTransport {

    private final ConnectorFactory connectorFactory;
    private final LogFileStore fileStore;

    NeloTransport(ConnectorFactory connectorFactory, LogFileStore fileStore) {
        this.connectorFactory = connectorFactory;
        this.fileStore = fileStore;
    }

    void sendThriftEvent(NeloEvent event) {
        try {
            this.connectorFactory.getConnector().sendMessage(event, false);
        } catch (Nelo2Exception e) {
            Log.w("[NELO2]", "[NeloTransport] send failed, keeping the log for later : " + e.getMessage());
            try {
                this.fileStore.saveLog(event);
            } catch (Exception e2) {
                Log.e("[NELO2]", "[NeloTransport] could not keep the log : " + e2);
            }
        }
    }
}
