/*
 * Drives MainActivity under Robolectric. signIn puts a fake FirebaseUser into the FirebaseAuth
 * singleton, and tests that skip it run as a guest. Screens.startMain and Screens.tapDrawer launch
 * or click and then settle. Assertions read the NavController's current destination, the visible
 * text or the next activity started. open builds an intent from key/value pairs and also waits out
 * the delayed tab selection, so deep-link and notification routing can be checked against the
 * screen, tab or started activity they lead to.
 */
package com.drametor.dorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import app.auth.AuthManager;
import app.trading.ConnectivityLiveData;
import com.drametor.dorravex.ui.extras.UserInfoActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Resource entry names, turned into ids at run time with getIdentifier in the drawer test.
     */
    private static final String[] DESTINATIONS = {"nav_news", "nav_watchlist", "nav_search", "nav_alarms",
            "nav_ipo_calendar", "nav_ipo_latest_upcoming", "nav_top_performers", "nav_trending", "nav_anticipated",
            "nav_etfs", "nav_brokers", "nav_emulator", "nav_learning", "nav_policy", "nav_feedback"};
    /**
     * Children of the performance tracker row, shown only while that row is expanded.
     */
    private static final int[] TRACKER = {R.id.nav_performance_tracker_sectors,
            R.id.nav_performance_tracker_industries, R.id.nav_performance_tracker_countries};

    public static void signIn(String photoUrl) {
        // photoUrl may be null, which gives a user with no picture.
        FirebaseAuth.getInstance().f = new FirebaseUser("demo-user", "Demo User", "demo@example.com", photoUrl,
                "google.com");
    }

    public static NavController nav(MainActivity activity) {
        return NavController.find(activity, R.id.nav_host_fragment);
    }

    static void assertShows(MainActivity activity, int id) {
        // The assertion message is the expected id's entry name, so a failure names the screen
        // that should have shown. The id is compared with the destination's r field.
        assertEquals(activity.getResources().getResourceEntryName(id), id, nav(activity).getCurrentDestination().r);
        // Being the current destination is not enough; the fragment's view must also be on screen.
        assertTrue(nav(activity).getCurrentFragment().getView().isShown());
    }

    static String screen(MainActivity activity) {
        return Screens.text(activity.getWindow().getDecorView());
    }

    /** MainActivity started with the given extras, once its delayed tab selection has run. */
    private static MainActivity open(String... extras) {
        Intent intent = new Intent();
        // Extras come in key/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        MainActivity activity = Screens.startMain(intent);
        // Moves the looper clock 1100 ms forward so work posted with a delay runs. Screens.settle
        // only idles, which runs work already due.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static Intent started(MainActivity activity) {
        // Takes the next started intent off the queue, so each call sees a newer one, and gives
        // null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int anticipatedTab(MainActivity activity) {
        // Fails unless the anticipated screen is showing before it reads the selected tab.
        assertShows(activity, R.id.nav_anticipated);
        return ((TabLayout) activity.findViewById(R.id.tabs_anticipated)).getSelectedTabPosition();
    }

    @Test
    public void drawerOpensEveryDestinationBackReturnsHomeAndUpOpensTheDrawer() {
        signIn(null);
        MainActivity activity = Screens.startMain(null);
        assertShows(activity, R.id.nav_home);
        // Each destination is reached from the one before it, not from home.
        for (String name : DESTINATIONS) {
            Screens.tapDrawer(activity, activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            assertShows(activity, activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
        }
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Tapping the tracker row expands it so its children can be tapped; the second tap below
        // collapses it again.
        Screens.tapDrawer(activity, R.id.nav_performance_tracker);
        for (int id : TRACKER) {
            assertTrue(menu.findItem(id).isVisible());
            Screens.tapDrawer(activity, id);
            assertShows(activity, id);
        }
        Screens.tapDrawer(activity, R.id.nav_performance_tracker);
        for (int id : TRACKER) {
            assertFalse(menu.findItem(id).isVisible());
        }

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is closed first so that the open state afterwards can come only from
        // navigate-up.
        drawer.closeDrawers();
        activity.onNavigateUp();
        assertTrue(drawer.isOpen());
        // The first back leaves the last tracker screen for home without finishing; a second back
        // on home finishes the activity.
        activity.onBackPressed();
        Screens.settle();
        assertShows(activity, R.id.nav_home);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestPickingARestrictedItemGetsTheSnackbarAndStays() {
        // No signIn, so this runs as a guest. Policy is open to guests; trending is not, so the
        // screen stays on policy.
        MainActivity activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_policy);
        Screens.tapDrawer(activity, R.id.nav_trending);
        assertShows(activity, R.id.nav_policy);
        assertTrue(screen(activity).contains(activity.getString(R.string.snackbar_restricted_navigation)));
    }

    @Test
    public void headerShowsTheUserAndLogoutOrLoginLeadsToTheWelcomeScreen() {
        // The photo URL points at a file in the project, so the image can load without a network
        // and the drawable check holds.
        signIn(new File("src/main/res/drawable/giphy.png").toURI().toString());
        MainActivity activity = Screens.startMain(null);
        View header = activity.findViewById(R.id.linearLayout_user_info);
        // Text is read one line per TextView: the name, then the email given to signIn.
        assertEquals("Demo User\ndemo@example.com\n", Screens.text(header));
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView_user_photo)).getDrawable());
        header.performClick();
        assertEquals(UserInfoActivity.class.getName(), started(activity).getComponent().getClassName());

        // Logging out clears the user, starts the welcome screen and finishes this activity.
        Screens.tapDrawer(activity, R.id.nav_logout);
        assertNull(AuthManager.getCurrentUser());
        assertEquals(WelcomeScreenActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // After logout the same row reads "Login" and still leads to the welcome screen.
        MainActivity guest = Screens.startMain(null);
        Menu menu = ((NavigationView) guest.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Login", menu.findItem(R.id.nav_logout).getTitle().toString());
        Screens.tapDrawer(guest, R.id.nav_logout);
        assertEquals(WelcomeScreenActivity.class.getName(), started(guest).getComponent().getClassName());
        assertTrue(guest.isFinishing());
    }

    @Test
    public void notificationAndDeepLinkExtrasOpenTheScreenTheyName() {
        signIn(null);
        // A known status opens the calendar and is handed to it as a navigation argument.
        MainActivity activity = open("notification_status", "expected");
        assertShows(activity, R.id.nav_ipo_calendar);
        assertEquals("expected", nav(activity).getCurrentArguments().getString("notification_status"));
        assertShows(open("notification_status", "watchlist"), R.id.nav_watchlist);
        // The spaces around typeData are trimmed before it becomes the started activity's url
        // extra.
        assertEquals("http://127.0.0.1:9/n",
                started(open("type", "news", "typeData", " http://127.0.0.1:9/n ")).getStringExtra("url"));
        // A stock link starts a detail activity carrying the id as dealId and the fixed name "IPO
        // Info".
        Intent stock = started(open("type", "stock", "typeData", "1005"));
        assertEquals("1005", stock.getStringExtra("dealId"));
        assertEquals("IPO Info", stock.getStringExtra("name"));
        // An anticipated link selects tab 1, a watched deep link tab 2; the spac_tracker cases
        // below show "x-12" opening tab 1 and "77" starting an activity with that dealId.
        assertEquals(1, anticipatedTab(open("type", "anticipated", "typeData", "Orion")));
        assertShows(open("type", "calendar", "typeData", "priced"), R.id.nav_ipo_calendar);
        assertEquals(2, anticipatedTab(open("deeplink_status", "watched", "deeplink_name", "Maple")));
        Intent byName = started(open("deeplink_status", "priced", "deeplink_name", "Bluefin Therapeutics"));
        assertEquals("Bluefin Therapeutics", byName.getStringExtra("name"));
        assertEquals("priced", byName.getStringExtra("status"));
        assertEquals(1, anticipatedTab(open("spac_tracker_deal_id", "x-12", "spac_tracker_name", "Orion")));
        assertEquals("77", started(open("spac_tracker_deal_id", "77", "spac_tracker_name", "Crescent"))
                .getStringExtra("dealId"));
    }

    @Test
    public void routingRulesForGuestsUnknownValuesAndPrecedence() {
        // A guest following a stock link starts nothing and sees a sign-in prompt instead.
        MainActivity guest = open("type", "stock", "typeData", "1005");
        assertNull(started(guest));
        assertTrue(screen(guest).contains("Sign in to access IPO details"));
        // For a guest the watchlist notification stays on home.
        assertShows(open("notification_status", "watchlist"), R.id.nav_home);

        signIn(null);
        // Status values are matched by case: "Expected" is unknown, so the screen stays home and
        // pendingStatus is cleared.
        MainActivity unknown = open("notification_status", "Expected");
        assertShows(unknown, R.id.nav_home);
        assertNull(unknown.pendingStatus);
        assertShows(open("type", "home", "typeData", "x"), R.id.nav_home);
        // spac_tracker extras take precedence over notification_status when both are present.
        MainActivity first = open("spac_tracker_deal_id", "x-1", "spac_tracker_name", "Orion",
                "notification_status", "expected");
        assertShows(first, R.id.nav_anticipated);
    }

    @Test
    public void lostConnectivityShowsTheNetworkSnackbar() {
        MainActivity activity = Screens.startMain(null);
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        try {
            // A null active network plus onLost on every registered callback is what a dropped
            // connection looks like to the app.
            shadowOf(manager).setActiveNetworkInfo(null);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
                callback.onLost(ShadowNetwork.newInstance(1));
            }
            Screens.settle();
            assertTrue(screen(activity).contains(activity.getString(R.string.snackbar_network_lost)));
        } finally {
            // The state is static and outlives this activity, so it is reset to keep later tests
            // from starting with a lost connection.
            ConnectivityLiveData.state = ConnectivityLiveData.ConnectionState.unknown;
        }
    }
}
