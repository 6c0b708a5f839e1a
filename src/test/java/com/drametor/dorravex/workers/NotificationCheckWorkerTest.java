/*
 * End-to-end tests of the daily notification check. runDailyCheckFromWelcome stores an alarm time
 * and the lockup switch, and writes Firestore expected-IPO documents and local watchlist items for
 * today and tomorrow. It then signs in, starts WelcomeScreenActivity, confirms its dialog and
 * waits for WorkManager to go idle. The first test checks that LAST_UPDATE_DATE is today and that
 * AlarmWorker work waits enqueued with nothing posted. The second runs the delayed work and checks
 * the expected-IPO and watchlist notifications and the MainActivity start they trigger. A last
 * test calls statusFor directly on dates across a year end.
 */
package com.drametor.dorravex.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.work.WorkInfo;
import androidx.work.WorkInfo.State;
import androidx.work.WorkManager;
import app.data.firestore.IpoDatabase;
import app.ipo.stocks.list.StockInfo;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.MainActivityTest;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.WelcomeScreenActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationCheckWorkerTest {

    /**
     * Formats today shifted by offset days as yyyy-MM-dd in the default time zone; Calendar.add
     * carries over month and year, so day(1) run on 2026-12-31 gives 2027-01-01, and Locale.US
     * keeps the digits ASCII.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * An expected IPO and a watchlist lockup end for both today and tomorrow (the worker looks at
     * tomorrow once the alarm time has passed today, which it has: the alarm is an hour ago), then
     * the start of a signed-in user on the welcome screen, which schedules the check. The local
     * watchlist is the user's saved one, which the start loads again.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().f = null;
    }

    private Context runDailyCheckFromWelcome() {
        Context ctx = RuntimeEnvironment.getApplication();
        Calendar now = Calendar.getInstance();
        // The hour is one less, wrapping, so 14 gives 13 but 0 gives 23; in that case the alarm
        // lands late today instead of an hour ago, which is why the saved lockup date below also
        // depends on the hour.
        ctx.getSharedPreferences("IPO_TRACKER", 0).edit()
                .putInt("ALARM_HOUR", (now.get(Calendar.HOUR_OF_DAY) + 23) % 24)
                .putInt("ALARM_MINUTE", now.get(Calendar.MINUTE))
                .putBoolean("ALARM_WATCHLIST_LOCKUP", true).commit();
        // d is 0 for today and 1 for tomorrow, giving Firestore documents acme0 and acme1 and
        // local watchlist items beta0 and beta1, priced 170 days ago, with lockup ends 5 and 6
        // days ahead.
        for (int d = 0; d < 2; d++) {
            Map<String, Object> doc = new HashMap<>();
            doc.put("name", "Acme Corp");
            doc.put("status", "expected");
            doc.put("date", day(d));
            FirebaseFirestore.getInstance().collection("stocks/expected/all").document("acme" + d).set(doc);
            StockInfo watched = new StockInfo();
            watched.dealId = "beta" + d;
            watched.name = "Beta Inc";
            watched.status = "priced";
            watched.date = day(-170);
            watched.lockupExpiration = day(d + 5);
            IpoDatabase.insertWatchlistItem(ctx, watched);
        }
        // the saved watchlist, with the lockup end the check looks for (today's at 00:xx)
        Map<String, Object> beta = new HashMap<>();
        beta.put("name", "Beta Inc");
        beta.put("status", "priced");
        beta.put("date", day(-170));
        // day(5) when the hour is 0, otherwise day(6): one of the two lockup ends the local items
        // also carry.
        beta.put("lockupExpiration", day(now.get(Calendar.HOUR_OF_DAY) == 0 ? 5 : 6));
        FirebaseFirestore.getInstance().collection("stocks/priced/all").document("beta").set(beta);
        FirebaseFirestore.getInstance().collection("users").document("demo-user")
                .set(Collections.singletonMap("watchlist", Collections.singletonList("Beta Inc")));
        MainActivityTest.signIn(null);
        Robolectric.buildActivity(WelcomeScreenActivity.class).setup();
        // After the start settles, the newest dialog must be an android.app.AlertDialog, which the
        // appcompat AlertDialog in stubs extends; its positive button is clicked before settling
        // again.
        Screens.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // awaitIdle must return true, or the test fails here before any state is checked.
        assertTrue(WorkManager.awaitIdle(20000));
        return ctx;
    }

    @Test
    public void dailyCheckFromWelcomeSchedulesAlarmsAndRecordsTheDay() {
        Context ctx = runDailyCheckFromWelcome();
        assertEquals(day(0), ctx.getSharedPreferences("IPO_TRACKER", 0).getString("LAST_UPDATE_DATE", null));
        int pending = 0;
        // Every piece of work tagged with AlarmWorker's class name must still be ENQUEUED, and at
        // least one must exist.
        for (WorkInfo info : WorkManager.getInstance(ctx).getAllWorkInfos()) {
            if (info.tags.contains(AlarmWorker.class.getName())) {
                assertEquals("waits for the alarm time", State.ENQUEUED, info.b);
                pending++;
            }
        }
        assertTrue(pending > 0);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is posted yet, because the alarms are still delayed.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void alarmPostsNotificationsThatOpenMainWithTheirStatus() throws Exception {
        Context ctx = runDailyCheckFromWelcome();
        // Forces the delayed alarm work to run, then waits for idle again before reading
        // notifications.
        WorkManager.runDelayedWorkNow();
        assertTrue(WorkManager.awaitIdle(20000));
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are fetched by id, 4 for the expected-IPO one and 6 for the watchlist one,
        // as this test requires.
        Notification expected = shadowOf(manager).getNotification(4);
        assertEquals("ipo_alarm_channel_", expected.getChannelId());
        assertEquals("Expected IPOs", expected.extras.getString(Notification.EXTRA_TITLE));
        // Each expected IPO is listed as its own " * name" line; acme0 and acme1 share the name
        // Acme Corp.
        assertTrue(expected.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(" * Acme Corp\n"));
        String watchlist = shadowOf(manager).getNotification(6).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(watchlist, watchlist.contains("Beta Inc lockup period will expire on "));

        expected.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The status extra is the name of NotificationStatus.expected.
        assertEquals("expected", opened.getStringExtra("notification_status"));
    }

    private static StockInfo stock(String status, String date, String lockup, String quiet) {
        StockInfo s = new StockInfo();
        s.status = status;
        s.date = date;
        s.lockupExpiration = lockup;
        s.quietPeriodExpiration = quiet;
        return s;
    }

    @Test
    public void statusForLooksDaysAheadAcrossMonthAndYear() {
        // With day 2026-12-29, each case lies exactly the given number of days ahead: 2027-01-03
        // is 5 days on across the year end, so expected. The same day with 5 gives none. Priced
        // with both dates 2027-01-01 and 3 gives lockupExpiration, so the lockup wins over the
        // quiet period. Quiet alone gives quietExpiration. Filed gives none even with a matching
        // lockup date.
        String day = "2026-12-29";
        assertEquals(NotificationCheckWorker.NotificationStatus.expected,
                NotificationCheckWorker.statusFor(stock("expected", "2027-01-03", null, null), day, 5));
        assertEquals(NotificationCheckWorker.NotificationStatus.none,
                NotificationCheckWorker.statusFor(stock("expected", day, null, null), day, 5));
        assertEquals(NotificationCheckWorker.NotificationStatus.lockupExpiration,
                NotificationCheckWorker.statusFor(stock("priced", day, "2027-01-01", "2027-01-01"), day, 3));
        assertEquals(NotificationCheckWorker.NotificationStatus.quietExpiration,
                NotificationCheckWorker.statusFor(stock("priced", day, null, "2027-01-01"), day, 3));
        assertEquals(NotificationCheckWorker.NotificationStatus.none,
                NotificationCheckWorker.statusFor(stock("filed", "2027-01-01", "2027-01-01", null), day, 3));
    }
}
