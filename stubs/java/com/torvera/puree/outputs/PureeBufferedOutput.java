package com.torvera.puree.outputs;

import com.google.gson.JsonObject;
import com.torvera.puree.async.AsyncResult;
import com.torvera.puree.storage.PureeStorage;
import com.torvera.puree.storage.Records;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for Puree's buffered output (puree-android, not on Maven Central). A subclass such as
 * SendLogRequest overrides configure, type and emit. initialize, receive and flush are the calls
 * its owner makes: received logs are stored, and a flush that follows within the configured
 * interval emits them oldest first in batches of the configured size; a batch leaves the storage
 * only when emit reports success.
 */
public abstract class PureeBufferedOutput {
    private static final Timer timer = new Timer("puree-flush", true);

    private OutputConfiguration configuration = new OutputConfiguration();
    private PureeStorage storage;
    private boolean flushScheduled;

    public OutputConfiguration configure(OutputConfiguration configuration) {
        return configuration;
    }

    public abstract String type();

    public abstract void emit(com.google.gson.JsonArray logs, AsyncResult result);

    public void initialize(PureeStorage storage) {
        this.storage = storage;
        configuration = configure(configuration);
    }

    public void receive(JsonObject log) {
        storage.insert(type(), log);
        synchronized (this) {
            if (flushScheduled) {
                return;
            }
            flushScheduled = true;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (PureeBufferedOutput.this) {
                    flushScheduled = false;
                }
                flush();
            }
        }, configuration.flushIntervalMillis);
    }

    public void flush() {
        if (!storage.lock()) {
            return;
        }
        final Records records = storage.select(type(), configuration.logsPerRequest);
        if (records.isEmpty()) {
            storage.unlock();
            return;
        }
        emit(records.getJsonLogs(), new AsyncResult() {
            @Override
            public void fail() {
                storage.unlock();
            }

            @Override
            public void success() {
                storage.delete(records);
                storage.unlock();
            }
        });
    }
}
