// Stand-in for Firebase Messaging's FirebaseMessagingService: a Service whose onMessageReceived and
// onNewToken the app overrides. A message arrives either by a direct onMessageReceived call or as a
// started intent with action com.google.firebase.MESSAGING_EVENT, whose extras are the data and whose
// gcm.notification.title/body/image extras are the notification.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
            // Runs the override on the main thread inside onStartCommand, whereas the real service
            // delivers messages on a background worker thread.
            onMessageReceived(toMessage(intent.getExtras()));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    private static RemoteMessage toMessage(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        String title = null;
        String body = null;
        String image = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (key.equals("gcm.notification.title")) {
                    title = String.valueOf(value);
                } else if (key.equals("gcm.notification.body")) {
                    body = String.valueOf(value);
                } else if (key.equals("gcm.notification.image")) {
                    image = String.valueOf(value);
                } else if (!key.startsWith("gcm.") && !key.startsWith("google.") && value != null) {
                    data.put(key, String.valueOf(value));
                }
            }
        }
        RemoteMessage.Notification notification = title != null || body != null || image != null
                ? new RemoteMessage.Notification(title, body, image) : null;
        return new RemoteMessage(data, notification);
    }
}
