package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Messaging's RemoteMessage, read from the extras of a MESSAGING_EVENT
 * intent. Members carry the mangled names the code calls. Keys "from", "collapse_key",
 * "google.message_id", "message_type" and "google.sent_time" are the envelope; keys starting with
 * "gcm.notification." form the notification; every other key is data.
 */
public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private final Bundle extras;
    private Map<String, String> data;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /** getCollapseKey */
    public String X3() { return extras.getString("collapse_key"); }

    /** getData */
    public Map<String, String> Y3() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("collapse_key") && !key.equals("message_type")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    /** getFrom */
    public String Z3() { return extras.getString("from"); }

    /** getMessageId */
    public String a4() { return extras.getString("google.message_id"); }

    /** getMessageType */
    public String b4() { return extras.getString("message_type"); }

    /** getNotification: null when the message has no notification keys */
    public Notification c4() {
        for (String key : extras.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) return new Notification();
        }
        return null;
    }

    /** getSentTime */
    public long d4() { return extras.getLong("google.sent_time"); }

    public class Notification {
        private String get(String name) { return extras.getString(NOTIFICATION_PREFIX + name); }

        /** getBody */
        public String a() { return get("body"); }
        /** getBodyLocalizationKey */
        public String b() { return get("body_loc_key"); }
        /** getTag */
        public String c() { return get("tag"); }
        /** getTitle */
        public String d() { return get("title"); }
        /** getTitleLocalizationKey */
        public String e() { return get("title_loc_key"); }
    }
}
