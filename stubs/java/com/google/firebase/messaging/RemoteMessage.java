package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Messaging's RemoteMessage, read from the extras of a MESSAGING_EVENT
 * intent. Keys "from", "collapse_key", "google.message_id", "message_type" and
 * "google.sent_time" are the envelope; keys starting with "gcm.notification." form the
 * notification; every other key is data.
 */
public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private final Bundle extras;
    private Map<String, String> data;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getCollapseKey() { return extras.getString("collapse_key"); }

    public Map<String, String> getData() {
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

    public String getFrom() { return extras.getString("from"); }

    public String getMessageId() { return extras.getString("google.message_id"); }

    public String getMessageType() { return extras.getString("message_type"); }

    /** Null when the message has no notification keys */
    public Notification getNotification() {
        for (String key : extras.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) return new Notification();
        }
        return null;
    }

    public long getSentTime() { return extras.getLong("google.sent_time"); }

    public class Notification {
        private String get(String name) { return extras.getString(NOTIFICATION_PREFIX + name); }

        public String getBody() { return get("body"); }
        public String getBodyLocalizationKey() { return get("body_loc_key"); }
        public String getTag() { return get("tag"); }
        public String getTitle() { return get("title"); }
        public String getTitleLocalizationKey() { return get("title_loc_key"); }
    }
}
