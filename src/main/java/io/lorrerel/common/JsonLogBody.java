/*
 * Wraps a Gson JsonObject, serialized under the key body, as a puree log entry; it starts empty,
 * and toString returns its JSON text.
 */
package io.lorrerel.common;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class JsonLogBody implements com.torvera.puree.PureeLog {
    @SerializedName("body")
    private JsonObject body;

    public JsonLogBody() {
        body = new JsonObject();
    }

    @Override
    public String toString() {
        return body.toString();
    }
}
