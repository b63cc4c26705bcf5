package com.torvera.puree.f;

/**
 * Stand-in for Puree's OutputConfiguration (renamed and mangled as the SDK calls it): d sets the
 * flush interval in milliseconds, e the number of logs sent per batch.
 */
public class a_2 {
    int flushIntervalMillis = 2 * 60 * 1000;
    int logsPerRequest = 100;

    public void d(int flushIntervalMillis) {
        this.flushIntervalMillis = flushIntervalMillis;
    }

    public void e(int logsPerRequest) {
        this.logsPerRequest = logsPerRequest;
    }
}
