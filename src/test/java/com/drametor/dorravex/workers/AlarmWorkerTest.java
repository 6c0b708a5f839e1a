/*
 * Runs AlarmWorker through WorkManager with given input data and checks the notifications posted,
 * using the NotificationManager shadow. One input map is reused across three runs. Each run adds
 * or overwrites keys, so every expectation depends on the puts before it.
 */
package com.drametor.dorravex.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmWorkerTest {

    /**
     * Input is wrapped in Data and enqueued as a one-time request. The assertion fails unless
     * awaitIdle returns true within its 10000 limit.
     */
    private static void runAlarm(Context ctx, Map<String, Object> input) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AlarmWorker.class);
        builder.setInputData(new Data(input));
        WorkManager.getInstance(ctx).enqueue(builder.build());
        assertTrue(WorkManager.awaitIdle(10000));
    }

    @Test
    public void titleFollowsStatusDotsMarkAFullListAndUnknownStatusPostsNothing() {
        Context ctx = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, Object> input = new HashMap<>();
        // An unknown status such as "bogus" must post no notification at all.
        input.put("stock_status", "bogus");
        input.put("stock_name_0", "A");
        runAlarm(ctx, input);
        assertEquals(0, shadowOf(manager).size());

        // The map now holds three names, indices 0 to 2. With status filed this gives the title
        // "New filed IPOs" and one " * name" line per stock, followed by " .... ". Only this
        // notification has been posted so far, so get(0) is it.
        input.put("stock_status", "filed");
        input.put("stock_name_1", "B");
        input.put("stock_name_2", "C");
        runAlarm(ctx, input);
        Notification full = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New filed IPOs", full.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(" * A\n * B\n * C\n .... ", full.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // An empty stock_name_1 is skipped, so only A and C are listed and the trailing dots are
        // absent. notification_id 5 lets the test fetch this notification by id.
        input.put("stock_status", "withdrawn");
        input.put("stock_name_1", "");
        input.put("notification_id", 5);
        runAlarm(ctx, input);
        Notification partial = shadowOf(manager).getNotification(5);
        assertEquals("Withdrawn IPOs", partial.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(" * A\n * C\n", partial.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
