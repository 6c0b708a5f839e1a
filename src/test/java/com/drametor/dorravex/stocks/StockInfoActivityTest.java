/*
 * Opens StockInfoActivity the way a list row or a notification does, using the seed data, and
 * exercises its tabs, countdowns, watchlist buttons and help dialog. Before each test a local HTTP
 * server is started on the bodies map, and every static search, feed and research address is
 * pointed at it. After each test the original addresses are restored and the server stops. open
 * builds the activity through a controller kept in a field, tab clicks a tab by its title, and
 * waitFor settles repeatedly until a condition holds or twenty more settles have run.
 */
package com.drametor.dorravex.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.WebBrowserActivity;
import com.drametor.dorravex.category.CategoryInfoActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.sun.net.httpserver.HttpServer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.firestore.IpoDatabase;
import app.ipo.tracker.video.VideoLoader;
import app.news.Filing;
import app.news.FilingAdapter;
import app.research.ResearchLink;
import app.stock.details.FilingsPresenter;
import app.trading.DateUtils;
import dorravex.news.NewsProvider;

/** The stock details screen, started as a list row (or a notification) starts it, on the seed data. */
@RunWith(RobolectricTestRunner.class)
public class StockInfoActivityTest {

    private static final String NWRB = "Northwind Robotics Inc.";
    /**
     * Maps request paths to the bodies the local server returns; tests fill it before they open
     * the screen.
     */
    private final Map<String, String> bodies = new HashMap<>();
    /**
     * Holds the original base address of each research link, so restore can put it back.
     */
    private final Map<ResearchLink, String> researchUrls = new HashMap<>();
    /**
     * Original static addresses, saved in serveLocally and restored afterwards because static
     * fields carry over from one test to the next.
     */
    private String newsUrl, videoUrl, edgarUrl;
    private HttpServer server;
    private String base;
    private StockInfoActivity activity;
    /**
     * Kept so a test can drive later lifecycle steps, such as destroy.
     */
    private ActivityController<StockInfoActivity> controller;

    @Before
    public void serveLocally() throws Exception {
        server = Screens.serve(bodies);
        base = Screens.baseUrl(server);
        newsUrl = NewsProvider.searchUrl;
        videoUrl = VideoLoader.searchUrl;
        edgarUrl = FilingsPresenter.edgarUrl;
        NewsProvider.searchUrl = base + "/rss?hl=en-US";
        VideoLoader.searchUrl = base + "/videos";
        FilingsPresenter.edgarUrl = base + "/edgar";
        for (ResearchLink link : ResearchLink.sites.values()) {
            researchUrls.put(link, link.baseUrl);
            // Replaces only the scheme and host with the local base and keeps the path, so each
            // link asks the local server for the same path it would have requested from the remote
            // host.
            link.baseUrl = link.baseUrl.replaceFirst("https://[^/]+", base);
        }
        // Clearing the static instance makes the next getInstance build the database again for
        // this test.
        IpoDatabase.instance = null;
    }

    @After
    public void restore() {
        server.stop(0);
        NewsProvider.searchUrl = newsUrl;
        VideoLoader.searchUrl = videoUrl;
        FilingsPresenter.edgarUrl = edgarUrl;
        for (Map.Entry<ResearchLink, String> e : researchUrls.entrySet()) {
            e.getKey().baseUrl = e.getValue();
        }
        // Undoes signIn, which assigns a FirebaseUser to this field, so the next test starts with
        // it null.
        FirebaseAuth.getInstance().f = null;
    }

    private StockInfoActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockInfoActivity.class);
        // extras must alternate key and value; an odd count reads past the end of the array and
        // throws.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        controller = Robolectric.buildActivity(StockInfoActivity.class, intent).setup();
        activity = controller.get();
        Screens.settle();
        return activity;
    }

    private StockInfoActivity openRow(String name, String symbol, String status) {
        return open("name", name, "symbol", symbol, "status", status);
    }

    private void tab(String title) {
        click(activity.findViewById(R.id.tabs_stock_info), title.toUpperCase());
        // The condition is always true, so this settles exactly once after the click.
        waitFor(() -> true);
    }

    private static boolean click(View view, String text) {
        // A view whose text matches but whose performClick returns false does not end the search,
        // so the walk goes on through later children.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        Screens.settle();
        // Stops without failing after twenty more settles; the assertion that follows reports any
        // timeout.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            Screens.settle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static DocumentSnapshot doc(String collection, String id) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection(collection).document(id).get();
        Screens.settle();
        return task.getResult();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Formats the shifted day through DateUtils.formatMillis, so the stored dates use whatever
        // format that helper produces.
        return DateUtils.formatMillis(c.getTimeInMillis());
    }

    private static void signIn() {
        // Assigns a FirebaseUser with uid demo-user; the watchlist tests read and write user data
        // under that uid.
        FirebaseAuth.getInstance().f = new FirebaseUser("demo-user", "Demo User", "demo@example.com", null, "google.com");
    }

    @Test
    public void listRowLookupByNameShowsTabsAndIpoTab() {
        openRow(NWRB, "NWRB", "priced");
        assertEquals(NWRB, activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayout_stock_info_main).getVisibility());
        String tabs = Screens.text(activity.findViewById(R.id.tabs_stock_info));
        // Screens.text lists the tab labels one per line, in this fixed order.
        assertEquals("IPO\nNews\nVideos\nPerformance\nAnalysis\nProfile\nFinancials\nFilings\nFind\n", tabs);
        assertEquals("NWRB", text(R.id.textView_ipo_details_symbol));
        assertEquals("0001901001", text(R.id.textView_ipo_details_cik));
        assertEquals("2027-06-01", text(R.id.textView_ipo_details_lockup_expiration));
        assertEquals("priced 2026-12-03", text(R.id.textView_ipo_details_status));
        // The seeded deal lists three experts, one child view each.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.linearLayout_ipo_details_experts)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_single_quote).getVisibility());
        // Destroying through the controller must clear the static viewPager field.
        controller.destroy();
        assertNull(StockInfoActivity.viewPager);
    }

    @Test
    public void dealIdLookupKeepsTheDatedDealOverAnUndatedNamesake() {
        // Adds a filed document with the same dealId and name but no date; the dealId lookup must
        // still reach the dated priced deal from the seed data and show its SPAC stage and target.
        Map<String, Object> undated = new HashMap<>();
        undated.put("dealId", "1003");
        undated.put("name", "Crescent Acquisition Corp");
        undated.put("status", "filed");
        FirebaseFirestore.getInstance().collection("stocks/filed/all").document("Crescent Acquisition Corp").set(undated);
        Screens.settle();
        open("dealId", "1003");
        assertEquals("Crescent Acquisition Corp", activity.getTitle().toString());
        assertEquals("priced 2026-11-19", text(R.id.textView_ipo_details_status));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_spac_stage).getVisibility());
        assertEquals("Lumen Grid Technologies ", text(R.id.textView_spac_target));
    }

    @Test
    public void nonSpacDealLeavesTheSpacStageHidden() {
        openRow("Bluefin Therapeutics", "BFTX", "priced");
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_spac_stage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textView_ipo_details_spac_stage_title).getVisibility());
    }

    @Test
    public void countdownsShowDaysLeftAndShareOfThePeriod() {
        // The lockup runs from ten days back to twenty days ahead, 30 days in all, and the quiet
        // period ended yesterday.
        Map<String, Object> deal = new HashMap<>();
        deal.put("dealId", "2001");
        deal.put("name", "Countdown Co");
        deal.put("status", "priced");
        deal.put("date", day(-10));
        deal.put("lockupExpiration", day(20));
        deal.put("quietPeriodExpiration", day(-1));
        FirebaseFirestore.getInstance().collection("stocks/priced/all").document("Countdown Co").set(deal);
        Screens.settle();
        openRow("Countdown Co", "--", "priced");
        assertEquals("20", text(R.id.textView_ipo_details_lockup_progress));
        // Twenty days left out of 30 matches the asserted 66 under integer division: 20 * 100 / 30
        // = 66.
        assertEquals(66, ((android.widget.ProgressBar) activity.findViewById(R.id.progress_ipo_details_lockup)).getProgress());
        // Because the quiet period is over, its own row is hidden and the combined lockup and
        // quiet row is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_stock_info_ipo_quiet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_stock_info_ipo_lockup_quiet).getVisibility());
    }

    @Test
    public void performanceTabChartsTheQuoteWithSectorOverlayAndMarker() {
        openRow(NWRB, "NWRB", "priced");
        tab("Performance");
        assertEquals("21.40", text(R.id.textView_analysis_last_price));
        // The variation is 21.40 / 18.00 - 1 = 0.18889, which shows as +18.89%.
        assertEquals("+18.89%", text(R.id.textView_analysis_last_variation));
        assertEquals("18.00", text(R.id.textView_analysis_ipo_price));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_stock_info_analysis).getVisibility());
        LineChart chart = activity.findViewById(R.id.variation_chart);
        assertEquals(1, chart.getData().getDataSets().size());
        // Turning on the same-sector switch adds a second data set once its data arrives.
        activity.findViewById(R.id.switch_same_sector).performClick();
        waitFor(() -> chart.getData().getDataSets().size() == 2);
        assertEquals(2, chart.getData().getDataSets().size());
        // The chart is drawn into an off-screen bitmap before the touch, and a tap near the right
        // edge must bring up a marker whose value ends in a percent sign.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() - 2, chart.getHeight() / 2f, 0));
        assertTrue(((TextView) chart.getMarker().findViewById(R.id.variation)).getText().toString().endsWith("%"));
    }

    @Test
    public void analysisAndFinancialsLoadWidgetsAndAdvancedChartOpensBrowser() {
        openRow(NWRB, "NWRB", "priced");
        tab("Analysis");
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container_technical_analysis)).getChildCount());
        // The chart title opens the browser on the html path with markup that names the symbol.
        activity.findViewById(R.id.title_shares_chart).performClick();
        Intent chart = started();
        assertEquals(WebBrowserActivity.class.getName(), chart.getComponent().getClassName());
        assertTrue(chart.getStringExtra("html").contains("NWRB"));
        tab("Financials");
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container_profile_financials)).getChildCount());
    }

    @Test
    public void profileTabShowsFiguresAndOpensWebsiteAndSector() {
        signIn();
        openRow(NWRB, "NWRB", "priced");
        tab("Profile");
        assertEquals("Technology", text(R.id.textView_profile_sector));
        assertEquals("United States", text(R.id.textView_profile_country));
        assertEquals("42300000", text(R.id.textView_financial_revenue));
        TextView summary = activity.findViewById(R.id.textView_profile_summary);
        int lines = summary.getMaxLines();
        // Tapping the summary changes its line limit.
        summary.performClick();
        assertTrue(summary.getMaxLines() != lines);
        // The website opens with a url extra, and the sector opens CategoryInfoActivity for that
        // sector with type sectors.
        activity.findViewById(R.id.textView_profile_website).performClick();
        assertEquals("https://www.nwrb.example", started().getStringExtra("url"));
        activity.findViewById(R.id.textView_profile_sector).performClick();
        Intent category = started();
        assertEquals(CategoryInfoActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Technology", category.getStringExtra("name"));
        assertEquals("sectors", category.getStringExtra("type"));
    }

    @Test
    public void newsTabListsTheStockFeedWithoutBannedWords() throws Exception {
        // The config built here bans one word; the second feed item contains it with a capital
        // letter, and only the first item is listed, so the match ignores case.
        FirebaseRemoteConfig.getInstance().f.c(new ConfigContainer(new JSONObject().put("news_banned_words_list", "casino"),
                new Date(), new JSONArray(), new JSONObject()));
        // An RSS body with one channel and two items, whose links point back at the local server.
        bodies.put("/rss", "<rss><channel><pubDate>Mon, 14 Dec 2026 10:00:00 GMT</pubDate>"
                + item("Northwind Robotics rings the bell", "/a1") + item("Casino money chases Northwind", "/a2")
                + "</channel></rss>");
        openRow(NWRB, "NWRB", "priced");
        tab("News");
        RecyclerView list = activity.findViewById(R.id.recyclerView_news_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Screens.text(list).contains("Northwind Robotics rings the bell"));
    }

    private String item(String title, String path) {
        // Builds one RSS item whose description repeats its title; every item gets the same
        // publish time.
        return "<item><title>" + title + "</title><link>" + base + path + "</link>"
                + "<pubDate>Mon, 14 Dec 2026 09:00:00 GMT</pubDate><description>" + title + "</description></item>";
    }

    @Test
    public void videosTabListsVideosAndPlaysOne() {
        // A single search result; the row must show its title, channel and the date part of
        // publishedAt, and a click opens the watch page built from videoId.
        bodies.put("/videos", "{\"items\":[{\"id\":{\"videoId\":\"nw1\"},\"snippet\":{\"title\":\"Northwind IPO day\","
                + "\"channelTitle\":\"Market Desk\",\"publishedAt\":\"2026-12-03T15:00:00Z\"}}]}");
        openRow(NWRB, "NWRB", "priced");
        tab("Videos");
        RecyclerView list = activity.findViewById(R.id.recyclerView_stock_info_videos);
        waitFor(() -> list.getItemViewCount() > 0);
        assertTrue(Screens.text(list).contains("Northwind IPO day\nMarket Desk · 2026-12-03"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://www.youtube.com/watch?v=nw1", started().getStringExtra("url"));
    }

    @Test
    public void filingsTabListsEdgarFilingsAndOpensTheDocument() {
        // Two filings share one index page; the IPO list shows both, while the latest list shows
        // only the 10-Q.
        bodies.put("/edgar", "<feed xmlns=\"http://www.w3.org/2005/Atom\">"
                + entry("S-1", "2026-11-02T10:00:00-05:00") + entry("10-Q", "2026-12-01T10:00:00-05:00") + "</feed>");
        // The index table holds a relative document link; the opened address is resolved against
        // the filings host, not against the local server.
        bodies.put("/index.htm", "<table class=\"tableFile\"><tr><th>Seq</th></tr><tr><td>1</td><td>S-1</td>"
                + "<td><a href=\"/Archives/edgar/data/1901001/s1.htm\">s1.htm</a></td></tr></table>");
        openRow(NWRB, "NWRB", "priced");
        tab("Filings");
        RecyclerView ipo = activity.findViewById(R.id.recyclerView_ipo_filings);
        RecyclerView latest = activity.findViewById(R.id.recyclerView_latest_filings);
        waitFor(() -> latest.getItemViewCount() > 0 && ipo.getItemViewCount() > 0);
        assertEquals(2, ipo.getAdapter().getItemCount());
        assertEquals(1, latest.getAdapter().getItemCount());
        assertTrue(Screens.text(latest).contains("10-Q"));
        // Opening a filing first fetches its index page, so the test waits until a started
        // activity is recorded.
        ipo.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = started()) != null);
        assertEquals("https://www.sec.gov/Archives/edgar/data/1901001/s1.htm", opened[0].getStringExtra("url"));
    }

    @Test
    public void filingRowReboundToAnUndatedFilingShowsAndOpensThatFiling() {
        openRow(NWRB, "NWRB", "priced");
        // Binding one holder to a dated filing and then to an undated one must clear the date text
        // and point the click at the second filing.
        FilingAdapter adapter = new FilingAdapter(List.of(new Filing("S-1 filing", "S-1", base + "/s1", "2026-11-02T10:00:00-0500"),
                new Filing("10-Q filing", "10-Q", base + "/10q", null)), activity);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.filing_date)).getText().toString());
        row.itemView.performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = started()) != null);
        assertEquals(base + "/10q", opened[0].getStringExtra("url"));
    }

    private String entry(String type, String updated) {
        // Builds one Atom entry whose filing link points at the shared local index page.
        return "<entry><title>" + type + " filing</title><updated>" + updated + "</updated><content type=\"text/xml\">"
                + "<filing-type>" + type + "</filing-type><filing-href>" + base + "/index.htm</filing-href></content></entry>";
    }

    @Test
    public void findTabLooksUpMissingLinksAndSavesThem() {
        // Only this quote path is served, with the symbol in lower case; two icons must appear, a
        // third stays hidden, and the link that was found is written back to the stock's Firestore
        // document.
        bodies.put("/quote/nwrb", "<html>Northwind quote</html>");
        openRow(NWRB, "NWRB", "priced");
        tab("Find");
        waitFor(() -> activity.findViewById(R.id.scrollView_more).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_more_robinhood).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_more_webull).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView_more_etoro).getVisibility());
        assertEquals(base + "/quote/nwrb", doc("stocks/priced/all", NWRB).get("webullLink"));
        // This button opens a fixed page keyed by the upper-case symbol, with no lookup.
        activity.findViewById(R.id.imageView_more_Nasdaq).performClick();
        assertEquals("https://www.nasdaq.com/market-activity/stocks/NWRB", started().getDataString());
    }

    @Test
    public void watchlistAddAndRemoveUpdateLocalUserAndTrending() {
        // Signed in, so adding writes a local row, the user's watchlist and the trending count for
        // deal 1002, which goes from 5 to 6 and back to 5 on removal.
        signIn();
        openRow("Bluefin Therapeutics", "BFTX", "priced");
        activity.findViewById(R.id.watchlist_add).performClick();
        Screens.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.watchlist_delete).getVisibility());
        assertEquals(1, IpoDatabase.getInstance(activity).getReadableDatabase()
                .rawQuery("SELECT * FROM watchlist WHERE dealId='1002'", null).getCount());
        assertTrue(((List<?>) doc("users", "demo-user").get("watchlist")).contains("Bluefin Therapeutics"));
        assertEquals(6L, ((Number) doc("trending/2020/all", "1002").get("usersCount")).longValue());
        activity.findViewById(R.id.watchlist_delete).performClick();
        Screens.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.watchlist_add).getVisibility());
        assertEquals(0, IpoDatabase.getInstance(activity).getReadableDatabase().rawQuery("SELECT * FROM watchlist", null).getCount());
        assertFalse(((List<?>) doc("users", "demo-user").get("watchlist")).contains("Bluefin Therapeutics"));
        assertEquals(5L, ((Number) doc("trending/2020/all", "1002").get("usersCount")).longValue());
    }

    @Test
    public void failedWatchlistAddRestoresTheButtons() {
        // No signIn is done here, so the add fails; the add button comes back and the loading
        // indicator is hidden.
        openRow("Bluefin Therapeutics", "BFTX", "priced");
        activity.findViewById(R.id.watchlist_add).performClick();
        Screens.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.watchlist_add).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.watchlist_loading).getVisibility());
    }

    @Test
    public void watchlistRefusesAnEleventhDeal() {
        signIn();
        openRow("Bluefin Therapeutics", "BFTX", "priced");
        // Ten local rows with other dealIds fill the watchlist to its limit, so adding this deal
        // is refused with a message and the count stays at ten.
        for (int i = 0; i < 10; i++) {
            ContentValues row = new ContentValues();
            row.put("dealId", "9" + i);
            IpoDatabase.getInstance(activity).getWritableDatabase().insert("watchlist", null, row);
        }
        activity.findViewById(R.id.watchlist_add).performClick();
        Screens.settle();
        assertTrue(Screens.text(activity.getWindow().getDecorView())
                .contains("You are only allowed to add up to 10 IPOs to your watchlist"));
        assertEquals(10, IpoDatabase.getInstance(activity).getReadableDatabase().rawQuery("SELECT * FROM watchlist", null).getCount());
    }

    @Test
    public void helpButtonOpensTheHelpDialog() {
        openRow(NWRB, "NWRB", "priced");
        // The help button opens a dialog that contains a Close control.
        activity.findViewById(R.id.help_button).performClick();
        Screens.settle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Close"));
    }
}
