/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), which no
 * registry here serves. It reads a message from its Bundle as delivered: "google."/"gcm." keys and
 * from, message_type and collapse_key carry the envelope, every other key is data, and
 * "gcm.notification.*" keys make the notification.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getMessageType() {
        return bundle.getString("message_type");
    }

    public String getTo() {
        return bundle.getString("google.to");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public long getSentTime() {
        return number("google.sent_time");
    }

    public int getTtl() {
        return (int) number("google.ttl");
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.notification.")) return new Notification(bundle);
        }
        return null;
    }

    private long number(String key) {
        Object value = bundle.get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value != null ? Long.parseLong(value.toString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        private String get(String name) {
            return bundle.getString("gcm.notification." + name);
        }

        public String getTitle() { return get("title"); }

        public String getTitleLocalizationKey() { return get("title_loc_key"); }

        public String[] getTitleLocalizationArgs() {
            String args = get("title_loc_args");
            if (args == null) return null;
            try {
                org.json.JSONArray array = new org.json.JSONArray(args);
                String[] result = new String[array.length()];
                for (int i = 0; i < result.length; i++) result[i] = array.optString(i);
                return result;
            } catch (org.json.JSONException e) {
                return null;
            }
        }

        public String getBody() { return get("body"); }

        public String getBodyLocalizationKey() { return get("body_loc_key"); }

        public String getIcon() { return get("icon"); }

        public String getSound() { return get("sound"); }

        public String getTag() { return get("tag"); }

        public String getColor() { return get("color"); }

        public String getClickAction() { return get("click_action"); }
    }
}
