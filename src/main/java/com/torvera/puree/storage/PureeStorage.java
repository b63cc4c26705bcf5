/*
 * Keeps JSON log payloads by output type, returns them as Records starting from an offset, and
 * deletes given Records.
 */
package com.torvera.puree.storage;

import com.google.gson.JsonObject;

public interface PureeStorage {
    Records select(String outputType, int offset);
    void insert(String outputType, JsonObject payload);
    void delete(Records logs);
    boolean lock();
    void unlock();
}
