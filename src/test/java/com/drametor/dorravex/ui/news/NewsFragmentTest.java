/*
 * Robolectric tests of the news screen. Before each test, every provider's feed URL is pointed at
 * a local HTTP server, and after the test the old URLs are put back, so the screen reads RSS
 * bodies that the tests write into a path-keyed map. Helpers build minimal RSS items and channels,
 * open the news screen from the drawer, and find a row in whichever pager page is visible. The
 * tests cover tab titles, newest-first ordering, the date heading, large and small row layouts,
 * opening an article with its analytics event, and the sources a thumbnail can come from.
 */
package com.drametor.dorravex.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.data.firestore.IpoDatabase;
import app.trading.NewsImageFetcher;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.WebBrowserActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;
import dorravex.news.FeedConfig;
import dorravex.news.NewsProvider;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Feed URLs as they were before the test, keyed by source. NewsProvider.PROVIDERS is static,
     * so restore must write these back or the local server URLs would leak into later tests.
     */
    private final Map<NewsProvider.Source, String> saved = new HashMap<>();
    /**
     * Response bodies keyed by request path. It is handed to Screens.serve, and each test adds its
     * entries after serveFeeds has started the server.
     */
    private final Map<String, String> bodies = new HashMap<>();
    private HttpServer server;
    private String base;

    /**
     * Builds one RSS item. The guid is the title, so analytics assertions can match on the title,
     * and the description is "D " plus the title. Whatever is in extra goes inside the item after
     * the guid, which is how media thumbnail tags are added.
     */
    static String item(String title, String link, String date, String extra) {
        return "<item><title>" + title + "</title><link>" + link + "</link><description>D " + title
                + "</description><pubDate>" + date + "</pubDate><guid>" + title + "</guid>" + extra + "</item>";
    }

    /**
     * Items keep the order in which they are passed. Any newest-first order seen on screen must
     * therefore come from the screen, not from the feed.
     */
    static String feed(String... items) {
        return "<rss><channel><pubDate>Tue, 15 Dec 2026 11:00:00 +0000</pubDate>" + String.join("", items)
                + "</channel></rss>";
    }

    /**
     * Each provider URL becomes base + "/feed/" + the enum constant's name, so a test serves a
     * source by putting a body at that path.
     */
    @Before
    public void serveFeeds() throws Exception {
        server = Screens.serve(bodies);
        base = Screens.baseUrl(server);
        for (NewsProvider.Source s : NewsProvider.Source.values()) {
            saved.put(s, NewsProvider.PROVIDERS.get(s).url);
            NewsProvider.PROVIDERS.get(s).url = base + "/feed/" + s.name();
        }
    }

    @After
    public void restore() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
        for (NewsProvider.Source s : saved.keySet()) {
            NewsProvider.PROVIDERS.get(s).url = saved.get(s);
        }
    }

    /**
     * Reaches news through the drawer, unlike the article test, which goes through the home
     * screen's show-more control.
     */
    private MainActivity openNews() {
        MainActivity activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_news);
        return activity;
    }

    /** Row i of the news list on the page the pager shows. */
    static View row(MainActivity activity, int i) {
        // The pager keeps neighbouring pages as children, so the visible child is taken to be the
        // shown page. findViewHolderForAdapterPosition gives null for a row that is not laid out,
        // and that null makes .itemView throw. The method returns null when no child is visible.
        ViewPager pager = activity.findViewById(R.id.view_pager_news);
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getVisibility() == View.VISIBLE) {
                RecyclerView list = pager.getChildAt(c).findViewById(R.id.recyclerView_news_list);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    @Test
    public void newsShowsEightProviderTabsWithTheirFeedsNewestFirst() {
        // Only this feed gets a body, and the MIX tab is expected to show its items. The feed
        // lists the older item first, and the newer item's pubDate has no seconds field, yet it
        // must still parse for it to sort first.
        bodies.put("/feed/google_news", feed(
                item("Older deal", "https://www.fool.com/older", "Mon, 14 Dec 2026 09:00:00 +0000", ""),
                item("Newest deal", "https://www.wsj.com/newest", "Tue, 15 Dec 2026 10:30 +0000", "")));
        // Of these two items, only the first is expected on tab 4. The second is newer but must
        // not appear there.
        bodies.put("/feed/wsj", feed(
                item("Journal story", "https://www.wsj.com/j", "Mon, 14 Dec 2026 09:00:00 +0000", ""),
                item("Fool story", "https://www.fool.com/f", "Tue, 15 Dec 2026 10:00:00 +0000", "")));
        MainActivity activity = openNews();

        TabLayout tabs = activity.findViewById(R.id.tabs_news);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append('|');
        }
        // Eight tabs in a fixed order with MIX first. Index 4, selected below, is the fifth label.
        assertEquals("MIX|CNBC|NASDAQ|Yahoo Finance|WSJ|Market Watch|Seeking Alpha|Motley Fool|",
                titles.toString());

        ViewPager pager = activity.findViewById(R.id.view_pager_news);
        String mix = Screens.text(pager);
        // Both indexOf checks must pass: the newer title has to be present and has to appear
        // before the older one, reversing the feed's order.
        assertTrue(mix, mix.indexOf("Newest deal") >= 0 && mix.indexOf("Newest deal") < mix.indexOf("Older deal"));
        // The heading spells out the weekday and month names in full, followed by " - ".
        assertTrue(mix, mix.contains("Tuesday, 15 December 2026 - "));
        // The first row uses the large container and later rows use the small one. The thumbnail
        // test relies on the same split.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.rss_container_large).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.rss_container_small).getVisibility());

        // Selecting the tab changes pages, and settle lets that feed's load finish before its text
        // is read. The selection is also expected to log a provider event carrying the tab's
        // label.
        tabs.getTabAt(4).select();
        Screens.settle();
        String wsj = Screens.text(pager);
        assertTrue(wsj, wsj.contains("Journal story"));
        assertFalse(wsj, wsj.contains("Fool story"));
        String events = FirebaseAnalytics.getInstance(activity).getLoggedEvents().toString();
        assertTrue(events, events.contains("ipo_news_provider_selected Bundle[{provider=WSJ}]"));
    }

    @Test
    public void tappingAnArticleOpensItInTheBrowserAndLogsIt() {
        // The link ends in two spaces, and the intent's url extra is expected without them, so the
        // link is trimmed on its way to the browser.
        bodies.put("/feed/google_news", feed(
                item("Deal priced", "https://www.wsj.com/priced  ", "Tue, 15 Dec 2026 10:30:00 +0000", "")));
        MainActivity activity = Screens.startMain(null);
        // No tapDrawer here, so settle is called explicitly to let the news page load after the
        // click.
        activity.findViewById(R.id.show_more_news).performClick(); // home's "show more" news
        Screens.settle();

        row(activity, 0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.wsj.com/priced", started.getStringExtra("url"));
        String events = FirebaseAnalytics.getInstance(activity).getLoggedEvents().toString();
        // The guid in the event comes from item(), which sets it to the title.
        assertTrue(events, events.contains("ipo_news_selected") && events.contains("guid=Deal priced"));
    }

    @Test
    public void thumbnailsComeFromTheFeedTheCacheOrTheArticlePage() throws Exception {
        // Image bytes served at /i.png, so every thumbnail source points at an image that can
        // really be decoded.
        byte[] png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);
        server.createContext("/i.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        String image = base + "/i.png";
        // This page exposes the image only through an og:image meta tag, with an absolute URL.
        bodies.put("/page", "<html><head><meta property=\"og:image\" content=\"" + image + "\"></head></html>");
        // Returns a relative img tag only when the first query parameter is exactly id=3. A
        // thumbnail is therefore found only if the request keeps its query string and the relative
        // src is resolved against the page URL. A request with no query string makes getQuery()
        // return null, and the split then throws.
        server.createContext("/query", exchange -> { // a page with a relative image, found by its query
            byte[] page = ("id=3".equals(exchange.getRequestURI().getQuery().split("&")[0]) ? "<img src=\"i.png\">" : "").getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        // One item for each thumbnail source: a media:thumbnail nested in media:content, a link
        // already cached, a page's og:image, and a queried page's relative img. The pubDates
        // descend, so rows keep this order.
        bodies.put("/feed/google_news", feed(
                item("From feed", base + "/a", "Tue, 15 Dec 2026 10:00:00 +0000",
                        "<media:content url=\"x\"><media:thumbnail url=\"" + image + "\"/></media:content>"),
                item("From cache", base + "/cached", "Tue, 15 Dec 2026 09:00:00 +0000", ""),
                item("From page", base + "/page", "Tue, 15 Dec 2026 08:00:00 +0000", ""),
                item("From query page", base + "/query?id=3", "Tue, 15 Dec 2026 07:00:00 +0000", "")));
        // Stores the image for the /cached link in the local database ahead of time, so that row
        // can get its image without fetching a page.
        IpoDatabase.insertNews(RuntimeEnvironment.getApplication(), new FeedConfig(base + "/cached", image, "2026-12-14"));
        MainActivity activity = openNews();
        Screens.settle();

        // Row 0 uses the large layout and rows 1 and 2 the small one. The fourth row is not
        // checked here; its URL is checked through findThumbnailByUrl below.
        int[] ids = {R.id.rss_image_large, R.id.rss_image_small, R.id.rss_image_small};
        for (int i = 0; i < 3; i++) {
            ImageView view = row(activity, i).findViewById(ids[i]);
            assertEquals("row " + i, View.VISIBLE, view.getVisibility());
            assertTrue("row " + i, view.getDrawable() != null);
        }
        // Both calls must return the absolute image URL. For /query?id=3 this means the relative
        // "i.png" has been resolved against base.
        assertEquals(image, NewsImageFetcher.findThumbnailByUrl(activity, base + "/page"));
        assertEquals(image, NewsImageFetcher.findThumbnailByUrl(activity, base + "/query?id=3"));
    }
}
