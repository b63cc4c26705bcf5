package com.torvera.puree.storage;

import com.google.gson.JsonObject;

/**
 * Fields are final; the payload reference is kept as passed, not copied.
 */
public class Record {
    private final int id;
    private final JsonObject jsonLog;

    public Record(int sequenceNumber, String outputType, JsonObject payload) {
        this.id = sequenceNumber;
        this.jsonLog = payload;
    }

    public int getId() {
        return id;
    }

    public JsonObject getJsonLog() {
        return jsonLog;
    }
}
