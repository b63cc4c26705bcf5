package com.torvera.puree.f;

import com.google.gson.JsonObject;
import com.torvera.puree.g.d_2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for Puree's buffered output (puree-android, not on Maven Central; renamed and mangled as
 * the SDK calls it). A subclass such as SendLogRequest overrides b (configure), f (type) and g
 * (emit). initialize, receive and flush are the calls its owner makes: received logs are stored,
 * and a flush that follows within the configured interval emits them oldest first in batches of
 * the configured size; a batch leaves the storage only when g reports success.
 */
public abstract class b_2 {
    private static final Timer timer = new Timer("puree-flush", true);

    private a_2 configuration = new a_2();
    private com.torvera.puree.g.b_2 storage;
    private boolean flushScheduled;

    public a_2 b(a_2 configuration) {
        return configuration;
    }

    public abstract String f();

    public abstract void g(com.google.gson.JsonArray logs, com.torvera.puree.d.a_2 result);

    public void initialize(com.torvera.puree.g.b_2 storage) {
        this.storage = storage;
        configuration = b(configuration);
    }

    public void receive(JsonObject log) {
        storage.c(f(), log);
        synchronized (this) {
            if (flushScheduled) {
                return;
            }
            flushScheduled = true;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (b_2.this) {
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
        final d_2 records = storage.b(f(), configuration.logsPerRequest);
        if (records.isEmpty()) {
            storage.unlock();
            return;
        }
        g(records.k(), new com.torvera.puree.d.a_2() {
            @Override
            public void a() {
                storage.unlock();
            }

            @Override
            public void b() {
                storage.a(records);
                storage.unlock();
            }
        });
    }
}
