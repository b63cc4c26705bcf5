package com.torvera.puree.outputs;

/**
 * Stand-in for Puree's OutputConfiguration: the flush interval in milliseconds and the number of
 * logs sent per batch.
 */
public class OutputConfiguration {
    int flushIntervalMillis = 2 * 60 * 1000;
    int logsPerRequest = 100;

    public void setFlushIntervalMillis(int flushIntervalMillis) {
        this.flushIntervalMillis = flushIntervalMillis;
    }

    public void setLogsPerRequest(int logsPerRequest) {
        this.logsPerRequest = logsPerRequest;
    }
}
