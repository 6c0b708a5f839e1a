/*
 * Robolectric tests of the anticipated-deals screen, which shows one pager tab per document in the
 * pinned collection. Before each test, one pinned document with no stock behind it is written next
 * to the seed deals. open() then starts MainActivity and taps the drawer entry. The tests check
 * the tab order, the two page layouts (a description for deals without a stock, a details button
 * for deals with one), the help dialog, and the news list filled from a feed served by a local
 * HTTP server in place of the provider's search address. shown() picks the page on screen so that
 * later lookups stay inside it.
 */
package com.drametor.dorravex.ui.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.stocks.StockInfoActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;
import dorravex.news.NewsProvider;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnticipatedFragmentTest {

    @Before
    public void signIn() {
        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"u3\",\"name\":\"Ann\"}", null));
        // This deal has no stock document, so its page takes the description layout. Its
        // importance of 0 goes with the first tab in the order the tab test expects.
        Map<String, Object> doc = new HashMap<>();
        doc.put("name", "Aurora Labs");
        doc.put("url", "https://www.aurora.example");
        doc.put("description", "Lab equipment maker, talks with banks reported.");
        doc.put("status", "rumoured");
        doc.put("importance", 0);
        // The document id is the deal name, not a numeric deal id.
        FirebaseFirestore.getInstance().collection("pinned/2020/all").document("Aurora Labs").set(doc);
    }

    static MainActivity open() {
        MainActivity activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_anticipated);
        return activity;
    }

    @Test
    public void anticipatedShowsOneTabPerPinnedDeal() {
        MainActivity activity = open();
        // Tab titles are joined by newlines. The document written in signIn() comes first, ahead
        // of the seed deals.
        assertEquals("Aurora Labs\nSkyline Data Systems\nOrion Space Holdings\nMaple Fintech Ltd.\n",
                Screens.text(activity.findViewById(R.id.tabs_anticipated)));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        ViewPager pager = activity.findViewById(R.id.view_pager_anticipated);
        // no stock behind it: the description shows and expands on a tap
        assertEquals("Aurora Labs\nrumoured\nLab equipment maker, talks with banks reported.\nhttps://www.aurora.example\n",
                Screens.text(pager));
        TextView description = shown(pager).findViewById(R.id.pinned_description);
        description.performClick();
        // A tap on the description lifts its line limit to 20.
        assertEquals(20, description.getMaxLines());

        pager.setCurrentItem(1);
        Screens.settle();
        // A deal with a stock shows a "View details" button instead of a description.
        assertEquals("Skyline Data Systems\nexpected\nhttps://www.skyd.example\nView details\n", Screens.text(pager));
        shown(pager).findViewById(R.id.button_view_details).performClick();
        // The button starts StockInfoActivity and passes the deal name as the "name" extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Skyline Data Systems", started.getStringExtra("name"));

        shadowOf(activity).clickMenuItem(R.id.action_top_anticipated_help);
        Screens.settle();
        // The help dialog's text must contain the screen's help string resource.
        assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.help_top_anticipated_text)));
    }

    /** The page the pager shows. */
    static View shown(ViewPager pager) {
        // Returns the first child whose visibility is VISIBLE, so it depends on the pages that are
        // not current not being VISIBLE. It throws AssertionError when none is.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void aTabListsTheNewsFoundForItsDeal() throws Exception {
        // A feed with a single item whose title is what the news list must show.
        String feed = "<rss><channel><pubDate>Mon, 14 Dec 2026 10:00:00 GMT</pubDate>"
                + "<item><title>Aurora Labs hires banks</title><link>http://127.0.0.1:1/a1</link>"
                + "<pubDate>Mon, 14 Dec 2026 09:00:00 GMT</pubDate>"
                + "<guid>a1</guid><thumbnail>http://127.0.0.1:1/a1.png</thumbnail></item></channel></rss>";
        // The saved searchUrl is restored in the finally block, so later tests see the original
        // address even if an assertion fails.
        HttpServer server = Screens.serve(Map.of("/rss/search", feed));
        String searchUrl = NewsProvider.searchUrl;
        // The query parameters already in the address stay in place, and buildSearchUrl appends
        // its own query after them.
        NewsProvider.searchUrl = Screens.baseUrl(server) + "/rss/search?hl=en-US";
        try {
            // Name and keyword follow the word "news", joined by '+', so "Aurora Labs" with "IPO"
            // gives "q=news+Aurora+Labs+IPO".
            assertTrue(NewsProvider.buildSearchUrl("Aurora Labs", "IPO").endsWith("&q=news+Aurora+Labs+IPO"));
            MainActivity activity = open();
            View page = shown(activity.findViewById(R.id.view_pager_anticipated));
            // The first tab's news list shows the feed item fetched from the local server.
            assertTrue(Screens.text(page.findViewById(R.id.recyclerView_news_list)).contains("Aurora Labs hires banks"));
        } finally {
            NewsProvider.searchUrl = searchUrl;
            server.stop(0);
        }
    }
}
