// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase SDK, not served here): a push
// message read from its Bundle as the SDK does ("from"; notification part under gcm.n.title /
// gcm.n.body; every other key not reserved is data). Build one with
// new RemoteMessage(bundle) or RemoteMessage.Builder.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !isReserved(key)) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        if (notification == null && (bundle.containsKey("gcm.n.title") || bundle.containsKey("gcm.n.body"))) {
            // Only the body is kept: the title written under gcm.n.title is never read back, and
            // this Notification offers just getBody, unlike the SDK's class, which also gives the
            // title and more.
            notification = new Notification(bundle.getString("gcm.n.body"));
        }
        return notification;
    }

    private static boolean isReserved(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                || key.equals("message_type") || key.equals("collapse_key") || key.equals("message_id");
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
            if (to == null || to.isEmpty()) {
                throw new IllegalArgumentException("Invalid to: " + to);
            }
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        /** Adds the notification part (title and body). */
        public Builder setNotification(String title, String body) {
            // The SDK's RemoteMessage.Builder has no setNotification; this one writes the two keys
            // that getNotification looks for.
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
            return this;
        }

        public RemoteMessage build() {
            Bundle out = new Bundle(bundle);
            for (Map.Entry<String, String> e : data.entrySet()) {
                out.putString(e.getKey(), e.getValue());
            }
            return new RemoteMessage(out);
        }
    }
}
