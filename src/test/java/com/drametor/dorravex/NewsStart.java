/*
 * Sets up the inherited StartApp run with every news provider pointed at a local feed. Before the
 * run it picks the feed from the news.feed file or a two-item sample, serves it at /feed, saves
 * each provider's url and replaces it with the local one. After the run it stops the server and
 * puts the saved urls back, since PROVIDERS is static and outlives the test.
 */
package com.drametor.dorravex;

import com.sun.net.httpserver.HttpServer;
import dorravex.news.NewsProvider;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README start (StartApp) with the news providers' url fields pointed at a feed served from
 * 127.0.0.1, so the news screen has something to show without reaching an outside host:
 * mvn -B test -Dtest=NewsStart -Dsurefire.failIfNoSpecifiedTests=false -Dtaps=...
 * -Dnews.feed=file.xml serves that RSS file instead of the small sample below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsStart extends StartApp {

    private HttpServer server;
    private final Map<NewsProvider.Source, String> saved = new HashMap<>();

    @Before
    public void serveFeeds() throws Exception {
        String file = System.getProperty("news.feed");
        // The file is read as UTF-8; a missing file throws here and fails the setup. The sample
        // items fall on two days and two providers' domains.
        String feed = file != null ? new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)
                : "<rss><channel><pubDate>Tue, 15 Dec 2026 11:00:00 +0000</pubDate>"
                + "<item><title>Sample IPO prices above its range</title><link>https://www.wsj.com/ipo</link>"
                + "<description>Sample</description><pubDate>Tue, 15 Dec 2026 10:00:00 +0000</pubDate></item>"
                + "<item><title>Sample IPO files to go public</title><link>https://www.fool.com/ipo</link>"
                + "<description>Sample</description><pubDate>Mon, 14 Dec 2026 09:00:00 +0000</pubDate></item>"
                + "</channel></rss>";
        Map<String, String> bodies = new HashMap<>();
        bodies.put("/feed", feed);
        server = Screens.serve(bodies);
        // Every source gets the same feed URL, whichever provider the news screen shows.
        for (NewsProvider.Source s : NewsProvider.Source.values()) {
            saved.put(s, NewsProvider.PROVIDERS.get(s).url);
            NewsProvider.PROVIDERS.get(s).url = Screens.baseUrl(server) + "/feed";
        }
    }

    @After
    public void stopServing() {
        server.stop(0);
        // Only sources saved in setup are restored, so setup that failed partway restores just
        // what it changed.
        for (NewsProvider.Source s : saved.keySet()) {
            NewsProvider.PROVIDERS.get(s).url = saved.get(s);
        }
    }
}
