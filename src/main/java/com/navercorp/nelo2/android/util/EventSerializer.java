/*
 * Writes each NeloEvent field under a key of its own name, with the custom fields as a nested
 * object and any dump as NO_WRAP Base64; deserialize reads the same keys back, so the two methods
 * must change together.
 */
package com.navercorp.nelo2.android.util;

import android.util.Base64;

import com.navercorp.nelo2.android.NeloEvent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a NeloEvent into the JSON text that LogFileStore keeps in a file, and back.
 */
public class EventSerializer {

    public static String serialize(NeloEvent event) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("instanceName", event.getInstanceName());
        // With org.json, put with a null value leaves the key out, which is why deserialize reads
        // the nullable keys with optString.
        json.put("projectName", event.getProjectName());
        json.put("projectVersion", event.getProjectVersion());
        json.put("sendTime", event.getSendTime());
        json.put("body", event.getBody());
        json.put("host", event.getHost());
        json.put("logSource", event.getLogSource());
        json.put("logType", event.getLogType());
        json.put("fields", new JSONObject(event.getFields()));
        if (event.getDmpData() != null) {
            json.put("dmpData", Base64.encodeToString(event.getDmpData(), Base64.NO_WRAP));
        }
        return json.toString();
    }

    /**
     * Returns null for null data (a file that could not be read).
     */
    public static NeloEvent deserialize(byte[] data) throws JSONException {
        if (data == null) {
            return null;
        }
        JSONObject json;
        try {
            // UTF-8 is a charset every Java platform supports, so this catch only keeps
            // JSONException as the method's single checked exception.
            json = new JSONObject(new String(data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new JSONException(e.toString());
        }
        Map<String, String> fields = new HashMap<String, String>();
        // The fields object must be present; getJSONObject throws JSONException otherwise, as
        // getString and getLong do for the required keys below.
        JSONObject jsonFields = json.getJSONObject("fields");
        Iterator<String> keys = jsonFields.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            fields.put(key, jsonFields.getString(key));
        }
        // With a null fallback, a missing dmpData gives null, so an event without a dump comes
        // back with a null dump.
        String dmp = json.optString("dmpData", null);
        return new NeloEvent(json.getString("instanceName"), json.getString("projectName"),
                json.optString("projectVersion", null), json.getLong("sendTime"),
                json.optString("body", null), json.optString("host", null),
                json.optString("logSource", null), json.optString("logType", null), fields,
                dmp == null ? null : Base64.decode(dmp, Base64.NO_WRAP));
    }
}
