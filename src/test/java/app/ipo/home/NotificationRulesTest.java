/*
 * Checks the notification rules through MainActivity's toolbar. The bell lights when no visit is
 * stored or the stored visit is not today. The item list depends on sign-in, the watchlist and
 * today's expected IPOs. Day counts stay whole across a daylight saving change.
 */
package app.ipo.home;

import static com.drametor.dorravex.ui.home.HomeFragmentTest.day;
import static com.drametor.dorravex.ui.home.HomeFragmentTest.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.Toolbar;
import app.data.firestore.IpoDatabase;
import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.MainActivityTest;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {

    /** Whether the bell shows its "new notifications" icon. */
    public static boolean lit(Context context, Menu menu) {
        // Icons are compared by constant state because each getDrawable call returns a separate
        // Drawable object.
        return menu.findItem(R.id.action_notification).getIcon().getConstantState()
                == context.getDrawable(R.drawable.ic_action_notification_new).getConstantState();
    }

    private static List<String> messages(MainActivity activity) {
        List<String> out = new ArrayList<>();
        // Each call builds a new NotificationBuilder, which also updates the bell icon on the
        // menu.
        for (NotificationItem item : new NotificationBuilder(activity, menu(activity)).items) {
            out.add(item.message);
        }
        return out;
    }

    private static Menu menu(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu();
    }

    @Test
    public void bellLightsUntilItIsVisitedToday() {
        MainActivity activity = Screens.startMain(null);
        SharedPreferences prefs = activity.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
        // With no stored visit the bell must light.
        prefs.edit().remove("last_notif_visit").commit();
        new NotificationBuilder(activity, menu(activity));
        assertTrue(lit(activity, menu(activity)));
        // A visit stored as today turns the bell off, and one from yesterday lights it again.
        prefs.edit().putString("last_notif_visit", day(0)).commit();
        new NotificationBuilder(activity, menu(activity));
        assertFalse(lit(activity, menu(activity)));
        prefs.edit().putString("last_notif_visit", day(-1)).commit();
        new NotificationBuilder(activity, menu(activity));
        assertTrue(lit(activity, menu(activity)));
    }

    @Test
    public void itemsFollowTheExpectedTodayAndWatchlistRules() {
        MainActivity activity = Screens.startMain(null);
        // Resetting the database singleton stops earlier tests' watchlist data from leaking in.
        IpoDatabase.instance = null;
        IpoDatabase.insertWatchlistItem(activity, stock("Far Co", "expected", day(11)));
        // Before sign-in the inserted watchlist item is not counted.
        assertEquals(List.of("Your Watchlist is empty"), messages(activity));

        MainActivityTest.signIn(null);
        // Once signed in, a watchlist IPO expected in 11 days produces no item.
        assertEquals(List.of("Your have no news for today"), messages(activity));

        StockInfo priced = stock("Priced Co", "priced", day(-30));
        priced.lockupExpiration = day(0);
        priced.quietPeriodExpiration = day(4);
        IpoDatabase.insertWatchlistItem(activity, priced);
        // The long name is cut to its first 27 characters plus "...". The lockup is reported as
        // today and the quiet period as 4 days away.
        activity.expectedList = List.of(stock("Northern Lights Renewable Energy Corp", "expected", day(0)));
        assertEquals(List.of("Northern Lights Renewable E... is expected today", "Priced Co lockup expire today",
                "Priced Co quiet expire in 4 days"), messages(activity));

        // Only the two IPOs expected today are counted; the one expected tomorrow is not.
        activity.expectedList = List.of(stock("A Co", "expected", day(0)), stock("B Co", "expected", day(0)), stock("C Co", "expected", day(1)));
        assertEquals("2 IPOs are expected today", messages(activity).get(0));
    }

    @Test
    public void dayCountsAcrossADaylightSavingStartAreWhole() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // New York springs forward between these two dates, so the span is 47 hours, yet it
            // must count as 2 days.
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            assertEquals(2, DateUtils.daysBetween("2026-03-07", "2026-03-09"));
        } finally {
            // The original default zone is restored even if the assertion fails, so other tests
            // keep their zone.
            TimeZone.setDefault(zone);
        }
    }
}
