/*
 * Robolectric tests of FirebaseMessageReceiver. push() builds a RemoteMessage from a title, a
 * body, an optional image URL and the type/typeData data pair, and hands it to a receiver made by
 * Robolectric.setupService. It then calls Screens.settle() before the test reads the
 * NotificationManager shadow. The tests check the posted title, text and channel, and that firing
 * the content intent starts MainActivity carrying type and typeData. They check that an image URL
 * naming no file still gives one text-only notification, while a real PNG adds a large icon and
 * the big-picture style. They also check that starting WelcomeScreenActivity subscribes the topics
 * picked by the stored switches.
 */
package com.drametor.dorravex.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.WelcomeScreenActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReceiverTest {

    /**
     * JUnit builds a new instance for every test method, so both fields are read again from the
     * Robolectric application for each test.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    private void push(String title, String body, String image, String type, String typeData) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("typeData", typeData);
        // setupService creates a new receiver on every call, so two pushes in one test never share
        // a receiver instance.
        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification(title, body, image)));
        Screens.settle();
    }

    @Test
    public void pushMessageBecomesNotificationThatOpensMainWithItsType() throws Exception {
        push("Busy week", "Five IPOs price this week", null, "calendar", "expected");
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Busy week", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Five IPOs price this week", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("ipo_alarm_channel_", posted.getChannelId());
        // Firing the PendingIntent makes Robolectric record the activity start, which
        // getNextStartedActivity then hands back.
        posted.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("calendar", opened.getStringExtra("type"));
        assertEquals("expected", opened.getStringExtra("typeData"));
    }

    @Test
    public void imageIsShownLargeAndAFailedImageStillPostsTheText() throws Exception {
        File png = new File(ctx.getCacheDir(), "push.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        push("Missing", "no picture", "file://" + png.getPath() + ".gone", "news", "");
        assertEquals(1, shadowOf(manager).size());
        Notification text = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Missing", text.extras.getString(Notification.EXTRA_TITLE));
        assertNull(text.getLargeIcon());
        // Clears the text-only notification, so get(0) below can only be the pictured one.
        manager.cancelAll();
        push("Pictured", "with picture", "file://" + png.getPath(), "stock", "d1");
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Pictured", posted.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(posted.getLargeIcon());
        // The framework stores the applied style's class name under EXTRA_TEMPLATE, so this proves
        // the big-picture style was set.
        assertEquals(Notification.BigPictureStyle.class.getName(), posted.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void topicsAreSubscribedAtStartFromTheSwitches() {
        ctx.getSharedPreferences("IPO_TRACKER", 0).edit()
                .putBoolean("ALARM_EDITORS", false).putBoolean("ALARM_FILED", true).commit();
        Robolectric.buildActivity(WelcomeScreenActivity.class).setup();
        // A TreeSet equals any Set with the same members, so the order in which topics were
        // subscribed does not matter.
        assertEquals(new TreeSet<>(Arrays.asList("expected", "filed", "general")),
                FirebaseMessaging.c().i.getTopics());
    }
}
