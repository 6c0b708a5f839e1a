package app.ipo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.Toolbar;
import app.data.firestore.IpoDatabase;
import app.ipo.stocks.list.StockInfo;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {

    /** Whether the bell shows its "new notifications" icon. */
    public static boolean lit(Context context, Menu menu) {
        return menu.findItem(R.id.action_notification).getIcon().getConstantState()
                == context.getDrawable(R.drawable.ic_action_notification_new).getConstantState();
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    private static StockInfo stock(String name, String date) {
        StockInfo stock = new StockInfo();
        stock.name = name;
        stock.status = "expected";
        stock.date = date;
        stock.dealId = name;
        return stock;
    }

    private static List<String> messages(MainActivity activity) {
        List<String> out = new ArrayList<>();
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
        prefs.edit().remove("last_notif_visit").commit();
        new NotificationBuilder(activity, menu(activity));
        assertTrue(lit(activity, menu(activity)));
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
        IpoDatabase.instance = null;
        IpoDatabase.insertWatchlistItem(activity, stock("Far Co", day(11)));
        assertEquals(List.of("Your Watchlist is empty"), messages(activity));

        FirebaseAuth.getInstance().f = new FirebaseUser("demo-user", "Demo User", "demo@example.com", null, "g");
        assertEquals(List.of("Your have no news for today"), messages(activity));

        StockInfo priced = stock("Priced Co", day(-30));
        priced.status = "priced";
        priced.lockupExpiration = day(0);
        priced.quietPeriodExpiration = day(4);
        IpoDatabase.insertWatchlistItem(activity, priced);
        activity.expectedList = List.of(stock("Northern Lights Renewable Energy Corp", day(0)));
        assertEquals(List.of("Northern Lights Renewable E... is expected today", "Priced Co lockup expire today",
                "Priced Co quiet expire in 4 days"), messages(activity));

        activity.expectedList = List.of(stock("A Co", day(0)), stock("B Co", day(0)), stock("C Co", day(1)));
        assertEquals("2 IPOs are expected today", messages(activity).get(0));
    }
}
