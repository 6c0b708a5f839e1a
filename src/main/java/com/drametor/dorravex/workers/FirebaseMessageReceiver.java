/*
 * Turns incoming push messages into system notifications. onMessageReceived takes the title, body
 * and an optional image URL from the message's notification part, plus the type and typeData data
 * entries. With an image it starts a Glide bitmap load and lets the load callbacks post the
 * notification; without one it posts at once. showNotification builds each notification on one
 * shared channel, with a tap intent to MainActivity that carries type and typeData. The static
 * subscribeToTopic joins or leaves a messaging topic.
 */
package com.drametor.dorravex.workers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Executors;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import g.d.a.h;
import g.h.e.h0.t;
import g.h.e.h0.u;

import java.util.Map;
import java.util.Random;

import androidx.core.app.NotificationCompat;

/**
 * This service enables the background reception of Firebase Messages.
 */
public class FirebaseMessageReceiver extends FirebaseMessagingService {

    /**
     * The different options for the content types
     */
    public enum ContentType {
        news,
        stock,
        anticipated,
        home,
        calendar
    }

    /**
     * Subscribes to or unsubscribes from the given topic.
     */
    public static void subscribeToTopic(String topic, boolean shouldUnsubscribe) {
        // With shouldUnsubscribe true it hands FirebaseMessaging a u built from the topic and
        // returns with no listener; otherwise it hands over a t built from the topic, with a
        // listener that ignores the result. Any exception here is swallowed, so callers get no
        // error.
        try {
            // Unsubscribe
            if (shouldUnsubscribe) {
                FirebaseMessaging.c().i.u(new u(topic));
                return;
            }
            // Subscribe
            FirebaseMessaging.c().i.u(new t(topic))
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // Not much needs to be done here. No potential problems
                        }
                    });
        } catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * Receive message from firebase server.
     *
     * @param remoteMessage message from firebase server
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception while reading the message or starting the load ends processing silently,
        // and no notification is shown.
        try {

            // Check if message contains a notification payload.
            String title = null, body = null, imageUri = null;
            // imageUri is non-null exactly when the notification part carries a non-null image
            // URL, and that alone picks the image path below. A message with no notification part
            // leaves title and body null.
            if (remoteMessage.I() != null) {
                title = remoteMessage.I().a;
                body = remoteMessage.I().b;
                String imageUrl = remoteMessage.I().c;
                Uri uri = null;
                if (imageUrl != null) uri = Uri.parse(imageUrl);
                if (uri != null) imageUri = uri.toString();
            }

            String type = null, typeData = null;
            // An empty data map or a missing key leaves type and typeData null; they go unchanged
            // into the tap intent.
            if (remoteMessage.H().size() > 0) {
                Map<String, String> data = remoteMessage.H();
                type = data.get("type");
                typeData = data.get("typeData");
            }

            // With an image, the load callbacks post the notification: b with the picture, and
            // onLoadFailed without it, so a failed image still shows the message.
            if (imageUri != null) {
                // Final copies are needed because title, body, type and typeData are reassigned
                // above, and the anonymous target may capture only effectively final locals.
                final String titleCopy = title;
                final String bodyCopy = body;
                final String typeCopy = type;
                final String typeDataCopy = typeData;
                h requestBuilder = g.d.a.c
                        .d(getApplicationContext())
                        .l()
                        .L(imageUri);
                CustomTarget target = new CustomTarget() {
                    @Override
                    public void b(Object resource,
                                  Transition transition) {
                        // This runs later, when Glide delivers the image, so the try block in
                        // onMessageReceived no longer covers it. The cast assumes the request
                        // yields a Bitmap.
                        Bitmap bitmap = (Bitmap) resource;
                        showNotification(titleCopy, bodyCopy, bitmap, typeCopy, typeDataCopy);
                    }

                    @Override
                    public void g(Drawable placeholder) {
                        // Nothing happens here
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On a failed load the message is still posted, only without the picture
                        // or large icon.
                        showNotification(titleCopy, bodyCopy, null, typeCopy, typeDataCopy);
                    }
                };
                // Returning right after starting the load skips the direct post below, so the
                // notification appears only when a callback fires.
                requestBuilder.G(target, null, requestBuilder, Executors.a);
                return;
            }

            // Without an image, the notification is posted at once with no bitmap.
            showNotification(title, body, null, type, typeData);
        } catch (Exception ex) {
            // Ignore
        }
    }

    public final void showNotification(String title, String body, Bitmap bitmap, String type, String typeData) {
        NotificationManager manager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Random random = new Random();
        // Each call draws a fresh id from the whole int range, so messages get separate
        // notifications.
        int notificationId = random.nextInt();

        // The channel is created on every call on Android 8 and later. Re-creating a channel with
        // an existing id is allowed, and it keeps any settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("ipo_alarm_channel_",
                            "ipo_alarm",
                            NotificationManager.IMPORTANCE_DEFAULT);
            // Create the notification channel.
            manager.createNotificationChannel(notificationChannel);
        }

        Intent fullScreenIntent = new Intent(getApplicationContext(), MainActivity.class);

        fullScreenIntent.putExtra("type", type);
        fullScreenIntent.putExtra("typeData", typeData);

        // Ensure that the existing activity is reused if it already exists.
        fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Ensure that different pending intents are created upon different notification id.
        fullScreenIntent.setAction(String.valueOf(notificationId));
        // Request code and action both come from the random id, so FLAG_UPDATE_CURRENT only
        // rewrites a matching earlier pending intent. Older notifications keep their own type and
        // typeData.
        PendingIntent fullScreenPendingIntent =
                PendingIntent.getActivity(getApplicationContext(), notificationId,
                        fullScreenIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id must match the one created above, because on Android 8 and later a
        // notification on an unknown channel is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "ipo_alarm_channel_");
        builder.f = fullScreenPendingIntent;
        builder.r.icon = R.drawable.ic_notification_logo;

        builder.setContentTitle(title);
        builder.setContentText(body);

        // With a bitmap, the image becomes both the large icon and the expanded picture; without
        // one, the notification shows only the title and body.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.b = bitmap;
            bigPictureStyle.c = null;
            bigPictureStyle.d = true;
            builder.setStyle(bigPictureStyle);
        }
        g.h.e.d0.f0.h.a0(getApplicationContext(), title);

        manager.notify(notificationId, builder.build());
    }

    @Override
    public void onNewToken(String s) {
    }
}
