/*
 * Tests the news path from feed to screen. An RSS body is served from a local HTTP server and
 * RssFeedParser turns it into RssItem objects. Word and provider lists installed in the
 * FirebaseRemoteConfig singleton decide passesBannedFilter. RssListAdapter.filterAndSortItems
 * keeps a provider's domains, rewrites dates it can parse and puts the newest first. The
 * RssListAdapter constructor marks which rows use the large layout. The remote config values are
 * set inside one test on a shared singleton, so that test installs them before it builds its
 * parser.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drametor.dorravex.Screens;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.sun.net.httpserver.HttpServer;
import dorravex.news.NewsProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parsing, filtering, date and layout rules the news lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class RssFeedParserTest {

    /**
     * Builds an item with the fixed description "desc", so in the filter tests only the title and
     * the link change the outcome; the fifth argument repeats the title and the last is null.
     */
    static RssItem item(String title, String link, String date) {
        return new RssItem(title, link, "desc", date, title, null);
    }

    @Test
    public void parsingReadsTheFirstThirtyItemsTheirTextAndThumbnails() throws Exception {
        // The channel has its own pubDate, one hour after the first item's, so the test can tell
        // the channel date from an item date. The first title is CDATA with leading spaces and
        // markup, its link has a leading space, and its thumbnail sits inside media:content. The
        // second title wraps its CDATA in newlines and uses a plain thumbnail element.
        StringBuilder feed = new StringBuilder("<rss><channel><title>F</title>"
                + "<pubDate>Tue, 15 Dec 2026 11:00:00 +0000</pubDate>"
                + "<item><title><![CDATA[  Spaced <b>title</b>]]></title><link> https://a.example/1</link>"
                + "<pubDate>Tue, 15 Dec 2026 10:00:00 +0000</pubDate><guid>g1</guid>"
                + "<media:content url=\"x\"><media:thumbnail url=\"https://img.example/m.png\"/></media:content></item>"
                + "<item><title>\n  <![CDATA[Plain]]>\n</title><link>https://a.example/2</link>"
                + "<thumbnail>https://img.example/t.png</thumbnail></item>");
        // Items 3 to 31 add 29 more, 31 in all, so a 30-item cap has to drop T31.
        for (int i = 3; i <= 31; i++) {
            feed.append("<item><title>T").append(i).append("</title><link>https://a.example/").append(i)
                    .append("</link></item>");
        }
        feed.append("</channel></rss>");
        // Any other path on this server answers 404 with no body.
        HttpServer server = Screens.serve(Collections.singletonMap("/feed", feed.toString()));
        try {
            RssFeedParser parser = new RssFeedParser();
            String url = Screens.baseUrl(server) + "/feed";
            // Expects the channel-level date, not the first item's 10:00 date.
            assertEquals("Tue, 15 Dec 2026 11:00:00 +0000", parser.fetchFeedPubDate(url));
            List<RssItem> items = parser.fetchItems(url);
            assertEquals(30, items.size());
            // Surrounding whitespace is trimmed, while the markup inside the CDATA stays as
            // literal text.
            assertEquals("Spaced <b>title</b>", items.get(0).title);
            assertEquals("https://a.example/1", items.get(0).link);
            assertEquals("g1", items.get(0).guid);
            // The media:thumbnail url attribute wins over the enclosing media:content url "x".
            assertEquals("https://img.example/m.png", items.get(0).imageUrl);
            assertEquals("Plain", items.get(1).title);
            assertEquals("https://img.example/t.png", items.get(1).imageUrl);
            // Index 29 is T30, so the 31st item is the one cut.
            assertEquals("T30", items.get(29).title);

            // A 404 yields an empty list rather than an exception.
            assertTrue(new RssFeedParser().fetchItems(Screens.baseUrl(server) + "/missing").isEmpty());
        } finally {
            // A delay of 0 closes the listener at once, so the next test can bind a fresh port.
            server.stop(0);
        }
    }

    @Test
    public void bannedWordsAndProvidersAndMissingFieldsDropItems() throws Exception {
        // "scam" is lower case but must catch "SCAM", and "Rumor" must catch "rumor", so word
        // matching ignores case both ways.
        JSONObject configs = new JSONObject().put("news_banned_words_list", "scam,Rumor")
                .put("news_banned_providers", "badnews.example");
        // Installs these values as the active config before the parser below is built.
        FirebaseRemoteConfig.getInstance().f.c(new ConfigContainer(configs, ConfigContainer.f, new JSONArray(), new JSONObject()));
        RssFeedParser parser = new RssFeedParser();

        assertTrue(parser.passesBannedFilter(item("IPO priced", "https://good.example/a", null)));
        assertFalse(parser.passesBannedFilter(item("A SCAM listing", "https://good.example/a", null)));
        // The banned word appears only in the description, so descriptions are checked as well as
        // titles.
        assertFalse(parser.passesBannedFilter(new RssItem("IPO", "https://good.example/a", "market rumor", null, null, null)));
        // The host case differs from the configured provider, so provider matching ignores case
        // too.
        assertFalse(parser.passesBannedFilter(item("IPO priced", "https://BadNews.example/a", null)));
        // An empty title or a null link fails the filter even with no banned content.
        assertFalse(parser.passesBannedFilter(item("", "https://good.example/a", null)));
        assertFalse(parser.passesBannedFilter(item("IPO priced", null, null)));
    }

    @Test
    public void providerDomainFilterDateRewriteAndNewestFirst() {
        NewsProvider wsj = NewsProvider.getProvider(NewsProvider.Source.wsj.ordinal());
        // The five items cover a host in mixed case, an unparseable date, another provider's
        // domain, a time without seconds and a null link.
        List<RssItem> items = new ArrayList<>(Arrays.asList(
                item("old", "https://www.WSJ.com/old", "Mon, 14 Dec 2026 09:05:00 +0000"),
                item("odd", "https://www.wsj.com/odd", "yesterday"),
                item("other", "https://www.fool.com/x", "Tue, 15 Dec 2026 10:00:00 +0000"),
                item("new", "https://www.wsj.com/new", "Tue, 15 Dec 2026 10:30 +0000"),
                item("no link", null, "Tue, 15 Dec 2026 09:00:00 +0000")));
        List<RssItem> kept = RssListAdapter.filterAndSortItems(RuntimeEnvironment.getApplication(), items, wsj);
        // "old", "odd" and "new" stay; the fool.com item and the null-link item are dropped for
        // the wsj provider.
        assertEquals(3, kept.size());
        assertEquals("new", kept.get(0).title);
        assertEquals("old", kept.get(1).title);
        // The hour depends on the local time zone, so only the :30 minutes and AM/PM are fixed.
        // The time without seconds was still parsed and rewritten.
        assertTrue(kept.get(0).pubDate, kept.get(0).pubDate.matches("Tuesday, 15 December 2026 - \\d\\d:30 [AP]M"));
        // An unparseable date is kept as given and its item sorts after the dated ones.
        assertEquals("yesterday", kept.get(2).pubDate);

        NewsProvider mix = NewsProvider.getProvider(0);
        // Provider 0 keeps all five items, the null-link one included.
        assertEquals(5, RssListAdapter.filterAndSortItems(RuntimeEnvironment.getApplication(), items, mix).size());
        // An empty input gives null, not an empty list.
        assertNull(RssListAdapter.filterAndSortItems(RuntimeEnvironment.getApplication(), new ArrayList<>(), mix));
    }

    @Test
    public void firstAndEveryFifthRowIsLargeUnlessItsDomainIsBlocked() {
        // Eleven rows; only index 5 gets a cnbc.com link.
        List<RssItem> items = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            items.add(item("t" + i, i == 5 ? "https://www.cnbc.com/x" : "https://www.fool.com/" + i, null));
        }
        // Only the constructor runs, with a null first argument; it sets largeLayout on the items
        // of this list.
        new RssListAdapter(items, null, NewsProvider.getProvider(0));
        StringBuilder large = new StringBuilder();
        for (RssItem item : items) {
            large.append(item.largeLayout ? 'L' : '.');
        }
        // Rows 0 and 10 are large. Row 5 would be the other fifth row, but its cnbc.com domain
        // keeps it small.
        assertEquals("L.........L", large.toString());
    }
}
