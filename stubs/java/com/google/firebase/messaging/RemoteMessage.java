// Stand-in for Firebase Messaging's RemoteMessage: H = data map, I = notification payload (fields
// a = title, b = body, c = image URL), or null.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /** The notification payload. */
    public static class Notification {
        public final String a;
        public final String b;
        public final String c;

        public Notification(String title, String body, String imageUrl) {
            this.a = title;
            this.b = body;
            this.c = imageUrl;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data == null ? Collections.<String, String>emptyMap() : new HashMap<>(data);
        this.notification = notification;
    }

    public Map<String, String> H() {
        return data;
    }

    public Notification I() {
        return notification;
    }
}
