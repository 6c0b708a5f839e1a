/*
 * Robolectric tests of the home screen: the recent-IPO tabs, the latest news, the see-more arrows,
 * the help and search menu items, and the notification bell. day() gives ISO dates relative to
 * today, so date-based rules hold on any run, and stock() builds a bare StockInfo whose dealId is
 * its name. Lists passed as intent extras replace the Firestore lookup for their tab, and tabs
 * without an extra fall back to Firestore. destination() reads the current navigation destination,
 * which the navigation tests compare with drawer ids. Tests that replace a static news address
 * restore it and stop their server in a finally block.
 */
package com.drametor.dorravex.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import app.data.firestore.IpoDatabase;
import app.ipo.home.NotificationRulesTest;
import app.ipo.stocks.list.StockInfo;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.MainActivityTest;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;
import dorravex.news.NewsProvider;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * A two-item feed in publication order, newest first, in the media RSS format the news parser
     * reads.
     */
    private static final String RSS = "<?xml version=\"1.0\"?><rss version=\"2.0\" "
            + "xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>IPO</title>"
            + item("Skyline files for its IPO", "Tue, 15 Dec 2026 09:00:00 GMT")
            + item("Verdant prices its shares", "Mon, 14 Dec 2026 09:00:00 GMT") + "</channel></rss>";

    private static String item(String title, String date) {
        return "<item><title>" + title + "</title><link>http://127.0.0.1:9/a</link><description>d</description>"
                + "<pubDate>" + date + "</pubDate><media:content url=\"x\"><media:thumbnail "
                + "url=\"http://127.0.0.1:9/t.png\"/></media:content></item>";
    }

    public static String day(int offset) {
        // For example, offset -1 gives yesterday and 3 gives the day three days ahead, both as
        // yyyy-MM-dd.
        return LocalDate.now().plusDays(offset).toString();
    }

    public static StockInfo stock(String name, String status, String date) {
        StockInfo stock = new StockInfo();
        stock.name = name;
        stock.status = status;
        stock.date = date;
        stock.dealId = name;
        return stock;
    }

    static int destination(MainActivity activity) {
        return MainActivityTest.nav(activity).getCurrentDestination().r;
    }

    @Test
    public void recentTabsShowTheHandedListsAndFirestoreWhenAListIsMissing() {
        // Written before the start so the expected tab, which gets no extra, reads it from
        // Firestore.
        FirebaseFirestore.getInstance().collection("stocks/expected/all").document("Soon Expected Co")
                .set(Map.of("dealId", "9001", "name", "Soon Expected Co", "status", "expected", "date", day(3)));
        ArrayList<StockInfo> priced = new ArrayList<>(List.of(stock("Handed Priced Co", "priced", day(-2))));
        // The priced list travels as a Serializable ArrayList under "priced_list".
        MainActivity activity = Screens.startMain(new Intent().putExtra("priced_list", priced));
        ViewPager pager = activity.findViewById(R.id.view_pager_recent_ipos);
        assertTrue(Screens.text(pager).startsWith("Handed Priced Co\npriced\n"));
        // A seeded priced stock is absent, so the handed list replaced the Firestore query for
        // that tab.
        assertFalse(Screens.text(pager).contains("Bluefin"));
        ((TabLayout) activity.findViewById(R.id.tabs_recent_ipos)).getTabAt(1).select();
        Screens.settle();
        assertTrue(Screens.text(pager).contains("Soon Expected Co\nexpected\n" + day(3)));
    }

    @Test
    public void latestNewsListsTheGoogleNewsFeed() throws Exception {
        HttpServer server = Screens.serve(Map.of("/rss", RSS));
        NewsProvider google = NewsProvider.getProvider(0);
        String url = google.url;
        // Points the first news provider at the local server, and the finally block puts the saved
        // address back.
        google.url = Screens.baseUrl(server) + "/rss";
        try {
            MainActivity activity = Screens.startMain(null);
            Screens.settle();
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar_latest_news).getVisibility());
            String news = Screens.text(activity.findViewById(R.id.recyclerView_latest_news));
            // The item listed first in the feed stays first on screen.
            assertTrue(news, news.indexOf("Skyline files for its IPO") < news.indexOf("Verdant prices its shares"));
            // Dates show in a long form with weekday, day, month name and year.
            assertTrue(news.contains("Monday, 14 December 2026"));
        } finally {
            google.url = url;
            server.stop(0);
        }
    }

    @Test
    public void seeMoreArrowsOpenTheFullListsOnTheSameTab() {
        MainActivity activity = Screens.startMain(null);
        ((TabLayout) activity.findViewById(R.id.tabs_recent_ipos)).getTabAt(2).select();
        activity.findViewById(R.id.show_more_recent_ipos).performClick();
        // Advances the main looper by 1100 ms so that work posted with a delay runs. A plain
        // settle() is not used here.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(R.id.nav_ipo_latest_upcoming, destination(activity));
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabs_latest_upcoming)).getSelectedTabPosition());
        // Going back to home first lets the news arrow be tested from the home screen.
        activity.onBackPressed();
        Screens.settle();
        activity.findViewById(R.id.show_more_news).performClick();
        Screens.settle();
        assertEquals(R.id.nav_news, destination(activity));
    }

    @Test
    public void helpOpensTheDialogAndSearchNeedsASignedInUser() {
        MainActivity activity = Screens.startMain(null);
        shadowOf(activity).clickMenuItem(R.id.action_home_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(Screens.text(help.getWindow().getDecorView()).contains(activity.getString(R.string.help_home_text)));
        help.dismiss();
        shadowOf(activity).clickMenuItem(R.id.action_home_search);
        Screens.settle();
        // A guest stays on home, and a snackbar explains that the screen needs sign-in.
        assertEquals(R.id.nav_home, destination(activity));
        assertTrue(Screens.text(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.snackbar_restricted_navigation)));
        // After signing in, the same menu item reaches the search screen.
        MainActivityTest.signIn(null);
        shadowOf(activity).clickMenuItem(R.id.action_home_search);
        Screens.settle();
        assertEquals(R.id.nav_search, destination(activity));
    }

    @Test
    public void bellListsTodaysNotificationsAndOpensTheirScreen() {
        MainActivityTest.signIn(null);
        IpoDatabase.instance = null;
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        IpoDatabase.insertWatchlistItem(context, stock("Soon Co", "expected", day(3)));
        // Setting the last visit to yesterday makes both entries count as unseen, so the bell is
        // lit.
        context.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE).edit()
                .putString("last_notif_visit", day(-1)).commit();
        // The handed expected list adds a stock due today, next to the watchlist stock due in
        // three days.
        ArrayList<StockInfo> expected = new ArrayList<>(List.of(stock("Today Co", "expected", day(0))));
        MainActivity activity = Screens.startMain(new Intent().putExtra("expected_list", expected));
        Menu menu = ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu();
        assertTrue(NotificationRulesTest.lit(activity, menu));

        shadowOf(activity).clickMenuItem(R.id.action_notification);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu items = popup.getMenu();
        // The popup lists today's stock first and then the watchlist stock with its day count.
        assertEquals(2, items.size());
        assertEquals("Today Co is expected today", items.getItem(0).getTitle().toString());
        assertEquals("Soon Co is expected in 3 days", items.getItem(1).getTitle().toString());
        // Opening the popup turns the bell off and stores today as the last visit, so the same
        // entries do not light it again.
        assertFalse(NotificationRulesTest.lit(activity, menu));
        assertEquals(day(0), context.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE)
                .getString("last_notif_visit", null));

        // The listener is called directly because the popup is a shadow. Tapping an entry opens
        // the watchlist.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(items.getItem(1));
        Screens.settle();
        assertEquals(R.id.nav_watchlist, destination(activity));
    }
}
