/*
 * Drives the welcome screen under Robolectric from launch to the point where it starts
 * MainActivity and finishes, covering the guest path, the sign-in results, the stale-data prompt,
 * background sync scheduling and launch intents. Each test first seeds state: the LAST_UPDATE_DATE
 * preference through lastUpdate and Firestore documents through stock. It then launches, clicks,
 * and calls Screens.settle before it reads results. mainStarted empties the queue of started
 * intents, so it is called once per welcome activity, after the flow has run. Dates come from day
 * relative to the current day, so the past, today and future cases hold on any run date.
 */
package com.drametor.dorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.work.WorkInfo;
import androidx.work.WorkInfo.State;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.data.firestore.IpoDatabase;
import app.ipo.home.PricedDateComparator;
import app.ipo.home.WatchlistPresenter;
import app.ipo.stocks.list.StockInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** From the welcome screen (as the launcher starts it) to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Formats today shifted by offset days as yyyy-MM-dd in the US locale; for example day(-3) is
     * three calendar days back and day(3) three days ahead, so the split by date never depends on
     * when the test runs.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * Writes LAST_UPDATE_DATE into the IPO_TRACKER preferences with commit, so the value is stored
     * before the activity is built; passing null removes the key, which the staleness check treats
     * as stale.
     */
    private static void lastUpdate(String date) {
        RuntimeEnvironment.getApplication().getSharedPreferences("IPO_TRACKER", 0).edit()
                .putString("LAST_UPDATE_DATE", date).commit();
    }

    /**
     * Stores one stock under stocks/<status>/all, keyed by its name, with the status repeated
     * inside the document; a second call with the same status and name overwrites the first.
     */
    private static void stock(String status, String name, String dealId, String date) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("name", name);
        doc.put("dealId", dealId);
        doc.put("date", date);
        doc.put("status", status);
        FirebaseFirestore.getInstance().collection("stocks/" + status + "/all").document(name).set(doc);
    }

    /**
     * Builds the welcome screen with the given intent, where null gives a plain launch, runs it
     * through setup and settles pending work before returning it.
     */
    private static WelcomeScreenActivity launch(Intent intent) {
        WelcomeScreenActivity activity = Robolectric.buildActivity(WelcomeScreenActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** The MainActivity start the welcome screen made (exactly one), after which it finished. */
    private static Intent mainStarted(Activity welcome) {
        List<Intent> mains = new ArrayList<>();
        // Pops every started intent until the queue is empty and keeps only those for
        // MainActivity, so other starts are skipped; because the queue is consumed, a second call
        // for the same activity finds nothing and fails the count.
        for (Intent next; (next = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                mains.add(next);
            }
        }
        assertEquals("MainActivity starts", 1, mains.size());
        assertTrue(welcome.isFinishing());
        return mains.get(0);
    }

    private static List<String> names(Intent intent, String key) {
        List<String> out = new ArrayList<>();
        // Casts each element of the serialized list to StockInfo; a missing extra makes the loop
        // throw, which is why the failed-read test checks its extra for null directly.
        for (Object stock : (List<?>) intent.getSerializableExtra(key)) {
            out.add(((StockInfo) stock).name);
        }
        return out;
    }

    private static Map<String, Object> user(String uid) {
        // Reads users/<uid> and settles so the task has finished before getResult; returns null
        // when the document does not exist.
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("users").document(uid).get();
        Screens.settle();
        return read.getResult().exists() ? read.getResult().getData() : null;
    }

    /** Answers the provider sign-in the welcome screen started for a result. */
    private static void answer(WelcomeScreenActivity welcome, int requestCode, Intent result) {
        // Takes the oldest pending start-for-result, checks that it used the expected request
        // code, and feeds back RESULT_OK with the given data, as the provider screen would.
        ShadowActivity.IntentForResult request = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        shadowOf(welcome).receiveResult(request.intent, Activity.RESULT_OK, result);
        Screens.settle();
    }

    @Test
    public void guestGetsTheThreeListsSplitByDate() {
        // Marks the data as updated today, so no stale prompt appears and the skip click leads
        // straight on.
        lastUpdate(day(0));
        // An expected deal dated three days back must move to the priced list, while the expected
        // deals for today and later stay in the expected list.
        stock("expected", "Past Expected", "9001", day(-3));
        stock("expected", "Today Expected", "9005", day(0));
        stock("expected", "Soon Expected", "9002", day(3));
        stock("priced", "Fresh Priced", "9003", day(-1));
        stock("filed", "Fresh Filed", "9004", day(-2));
        // Stores a local watchlist row before launch, so the guest path can be seen to clear it.
        StockInfo earlier = new StockInfo();
        earlier.dealId = "9009";
        earlier.name = "Earlier Session Co";
        IpoDatabase.insertWatchlistItem(RuntimeEnvironment.getApplication(), earlier);
        WelcomeScreenActivity welcome = launch(null);
        welcome.findViewById(R.id.button_skip_login).performClick();
        Screens.settle();
        Intent main = mainStarted(welcome);
        // a guest keeps no watchlist of an earlier session
        assertTrue(IpoDatabase.getWatchlist(RuntimeEnvironment.getApplication()).isEmpty());
        List<String> expected = names(main, "expected_list");
        List<String> priced = names(main, "priced_list");
        assertTrue(expected.containsAll(Arrays.asList("Today Expected", "Soon Expected")));
        assertFalse(expected.contains("Past Expected"));
        assertTrue(priced.containsAll(Arrays.asList("Past Expected", "Fresh Priced")));
        assertTrue(names(main, "filed_list").contains("Fresh Filed"));
    }

    @Test
    public void failedReadsStillOpenMain() {
        lastUpdate(day(0));
        WelcomeScreenActivity welcome = launch(null);
        // Turns the failure on only after launch, so setup reads succeed and only the reads
        // started by the skip click fail; the finally block turns it off even if the click throws.
        FirebaseFirestore.getInstance().simulateFailure(new Exception("UNAVAILABLE"));
        try {
            welcome.findViewById(R.id.button_skip_login).performClick();
            Screens.settle();
        } finally {
            FirebaseFirestore.getInstance().simulateFailure(null);
        }
        // Main still opens after the failed reads, but it gets no priced list.
        assertNull(mainStarted(welcome).getSerializableExtra("priced_list"));
    }

    @Test
    public void googleSignInCreatesTheProfile() {
        lastUpdate(day(0));
        WelcomeScreenActivity welcome = launch(null);
        welcome.findViewById(R.id.sign_in_button_gmail).performClick();
        // The request code must match the one the welcome screen sent; the account JSON carries
        // uid g-1, which is used below to look up the created profile.
        answer(welcome, 234, new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount("g-1",
                "ann@example.com", "Ann", "{\"sub\":\"g-1\",\"email\":\"ann@example.com\",\"name\":\"Ann\"}")));
        mainStarted(welcome);
        Map<String, Object> profile = user("g-1");
        assertEquals("ann@example.com", profile.get("mail"));
        assertEquals("Ann", profile.get("pseudo"));
        // inscription is set to the current day when the profile is first written.
        assertEquals(day(0), profile.get("inscription"));
    }

    @Test
    public void facebookSignInOpensMain() {
        lastUpdate(day(0));
        WelcomeScreenActivity welcome = launch(null);
        welcome.findViewById(R.id.sign_in_button_facebook).performClick();
        // This provider's result uses a different request code and an access_token extra, and must
        // set the current user's uid and write the profile's name field.
        answer(welcome, 64206, new Intent().putExtra("access_token", "{\"sub\":\"fb-1\",\"name\":\"Fay\"}"));
        mainStarted(welcome);
        assertEquals("fb-1", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Fay", user("fb-1").get("name"));
    }

    @Test
    public void twitterSignInRefreshesProfileAndLoadsWatchlist() {
        lastUpdate(day(0));
        stock("priced", "Watched Co", "9100", day(-4));
        // A profile for tw-1 already exists, with an old last value and a watchlist that holds one
        // stock name; signing in must set last to today and rebuild the local watchlist by
        // matching that name to the priced stock seeded above.
        Map<String, Object> doc = new HashMap<>();
        doc.put("id", "tw-1");
        doc.put("last", "2020-01-01");
        doc.put("watchlist", Arrays.asList("Watched Co"));
        FirebaseFirestore.getInstance().collection("users").document("tw-1").set(doc);
        WelcomeScreenActivity welcome = launch(null);
        welcome.findViewById(R.id.sign_in_button_twitter).performClick();
        answer(welcome, 140, new Intent().putExtra("tk", "{\"sub\":\"tw-1\"}").putExtra("ts", "secret")
                .putExtra("screen_name", "tom").putExtra("user_id", 7L));
        mainStarted(welcome);
        assertEquals(day(0), user("tw-1").get("last"));
        List<StockInfo> watchlist = IpoDatabase.getWatchlist(welcome);
        assertEquals(1, watchlist.size());
        assertEquals("Watched Co", watchlist.get(0).name);
    }

    @Test
    public void signedInUserSeesLoadingThenMain() {
        lastUpdate(day(0));
        // d is called with a credential before launch; in that state the screen must show the
        // loading text, hide the skip button and reach main without any click.
        FirebaseAuth.getInstance().d(new TwitterAuthCredential("{\"sub\":\"tw-2\"}", "secret"));
        WelcomeScreenActivity welcome = launch(null);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.textview_loading).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.button_skip_login).getVisibility());
        mainStarted(welcome);
    }

    @Test
    public void stalePromptLeadsOnOnceForEachAnswer() {
        // Runs one round for each answer to the stale prompt: the positive button, the negative
        // button, then cancel; every answer must still start MainActivity exactly once.
        for (int answer = 0; answer < 3; answer++) {
            WorkManager.awaitIdle(5000);
            // A null last-update date makes the data stale, so the skip click raises the prompt.
            lastUpdate(null);
            WelcomeScreenActivity welcome = launch(null);
            welcome.findViewById(R.id.button_skip_login).performClick();
            Screens.settle();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            if (answer == 0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else if (answer == 1) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            } else {
                dialog.cancel();
            }
            Screens.settle();
            mainStarted(welcome);
            // Clears the recorded dialogs, so that in the next round getLatestAlertDialog returns
            // that round's prompt and not this one.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void staleDataSchedulesTheChecksAndFreshDataKeepsThem() throws Exception {
        // No last-update date is stored in this test, so the data counts as stale and the prompt
        // appears; cancelling it still schedules the checks.
        WelcomeScreenActivity welcome = launch(null);
        welcome.findViewById(R.id.button_skip_login).performClick();
        Screens.settle();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Screens.settle();
        WorkManagerImpl work = WorkManagerImpl.getInstance(welcome);
        // Exactly one ipo_data_sync unique work must be enqueued and tagged database_sync, with
        // two work entries in total.
        List<WorkInfo> sync = work.getWorkInfosForUniqueWork("ipo_data_sync").get();
        assertEquals(1, sync.size());
        assertEquals(State.ENQUEUED, sync.get(0).b);
        assertTrue(sync.get(0).tags.contains("database_sync"));
        assertEquals(2, work.getAllWorkInfos().size());
        // With today's date stored, a second pass through the skip button must not add work, so
        // the total stays at two.
        lastUpdate(day(0));
        launch(null).findViewById(R.id.button_skip_login).performClick();
        Screens.settle();
        assertEquals(2, work.getAllWorkInfos().size());
    }

    @Test
    public void notificationAndLinkReachMain() {
        lastUpdate(day(0));
        // The VIEW intent carries status and name as query parameters, plus type and typeData
        // extras as a notification would; both kinds must reach main, with the query values
        // renamed to deeplink_status and deeplink_name.
        Intent launcher = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dorravex.example/ipo?status=priced&name=Northwind"))
                .putExtra("type", "news").putExtra("typeData", "https://news.example/a");
        WelcomeScreenActivity welcome = launch(launcher);
        welcome.findViewById(R.id.button_skip_login).performClick();
        Screens.settle();
        Intent main = mainStarted(welcome);
        assertEquals("news", main.getStringExtra("type"));
        assertEquals("https://news.example/a", main.getStringExtra("typeData"));
        assertEquals("priced", main.getStringExtra("deeplink_status"));
        assertEquals("Northwind", main.getStringExtra("deeplink_name"));
    }

    @Test
    public void staleRuleDedupeAndDateOrder() {
        WelcomeScreenActivity welcome = launch(null);
        // Each pair holds a stored date and whether it must count as stale: null and empty are
        // stale, yesterday is fresh, two days back is stale, and an unparsable value is not stale.
        String[][] cases = {{null, "true"}, {"", "true"}, {day(-1), "false"}, {day(-2), "true"}, {"garbage", "false"}};
        for (String[] c : cases) {
            lastUpdate(c[0]);
            assertEquals(c[0], Boolean.parseBoolean(c[1]), welcome.isDataStale());
        }
        WatchlistPresenter presenter = new WatchlistPresenter(welcome, welcome);
        // An empty input gives null rather than an empty list.
        assertNull(presenter.dedupeStocks(new ArrayList<>()));
        StockInfo expected = info("1", "2026-01-05", "expected");
        StockInfo priced = info("1", "2026-01-05", "priced");
        StockInfo otherDate = info("1", "2026-01-09", "priced");
        // Entries with the same dealId and date collapse to the priced one in either input order,
        // while the same dealId on another date stays separate, which leaves two.
        List<StockInfo> kept = presenter.dedupeStocks(Arrays.asList(priced, expected, otherDate));
        assertEquals(2, kept.size());
        assertTrue(kept.contains(priced) && kept.contains(otherDate));
        assertEquals(Arrays.asList(priced), presenter.dedupeStocks(Arrays.asList(expected, priced)));

        // A month-only date sorts after every full date.
        StockInfo monthOnly = info("2", "2026-01", "priced");
        List<StockInfo> sorted = new ArrayList<>(Arrays.asList(priced, monthOnly, otherDate));
        sorted.sort(new PricedDateComparator(presenter));
        // Full dates sort newest first, so the later date comes before the earlier one.
        assertEquals(Arrays.asList(otherDate, priced, monthOnly), sorted);
    }

    /**
     * Fills only dealId, date and status; name stays unset because these checks never read it.
     */
    private static StockInfo info(String dealId, String date, String status) {
        StockInfo stock = new StockInfo();
        stock.dealId = dealId;
        stock.date = date;
        stock.status = status;
        return stock;
    }
}
