package com.torvera.puree.g;

import com.google.gson.JsonObject;

/**
 * Fields are final; the payload reference is kept as passed, not copied.
 */
public class c_2 {
    private final int a;
    private final JsonObject b;

    public c_2(int sequenceNumber, String outputType, JsonObject payload) {
        this.a = sequenceNumber;
        this.b = payload;
    }

    public int a() {
        return a;
    }

    public JsonObject b() {
        return b;
    }
}
