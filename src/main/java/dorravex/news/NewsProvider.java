/*
 * Catalogue of news feeds keyed by the Source enum, with lookups by ordinal, a search URL builder
 * and a domain blocklist. PROVIDERS holds one entry for each of the eight Source values, so
 * ordinals 0 to 7 always resolve. getProviderName and getProviderUrl fall back to "Unknown" and ""
 * for any other index, while getProvider returns null. buildSearchUrl appends a query to the
 * settable searchUrl.
 */
package dorravex.news;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsProvider {

    public String name;
    public String url;
    public String domain;
    /**
     * Only two entries set direct to true, both with a null domain.
     */
    public final boolean direct;
    /**
     * Ordinals are the indexes the static lookups take: google_news is 0, fool is 7.
     */
    public enum Source {
        google_news,
        cnbc,
        nasdaq,
        yahoo,
        wsj,
        market_watch,
        seeking_alpha,
        fool
    }
    public static String getProviderName(int index)
    {
        String name = "Unknown";
        try {
            // This guard lets -1 and values().length through; both throw when indexing, land in
            // the catch and keep "Unknown".
            if (index < -1 || index > Source.values().length)
                return name;

            Source source = NewsProvider.Source.values()[index];
            NewsProvider provider = NewsProvider.PROVIDERS.get(source);
            if(provider == null)
                return name;
            name = provider.name;
        } catch (Exception e) {
            Log.e("NewsProvider", new StringBuilder("getProviderName error")
                    .append(e.toString())
                    .toString()
            );
        }
        return name;
    }

    public static String getProviderUrl(int index)
    {
        String url = "";
        try {
            // Same path as getProviderName, with "" as the fallback.
            if (index < -1 || index > Source.values().length)
                return url;

            Source source = NewsProvider.Source.values()[index];
            NewsProvider provider = NewsProvider.PROVIDERS.get(source);
            if(provider == null)
                return url;

            url = provider.url;
        } catch (Exception e) {
            Log.e("NewsProvider", new StringBuilder("getProviderUrl error")
                    .append(e.toString())
                    .toString()
            );
        }
        return url;
    }

    private NewsProvider(String name, String url, String domain, boolean direct) {
        this.name = name;
        this.url = url;
        this.direct = direct;
        this.domain = domain;
    }

    /** Google News RSS search endpoint; settable so that another server can answer. */
    static public String searchUrl = "https://news.google.com/rss/search?hl=en-US&gl=US&ceid=US:en";

    /**
     * Each of symbol and company_name, when non-empty, becomes a +-joined term: characters other
     * than letters, digits and spaces turn into +, then each whitespace run becomes one +.
     * Example: symbol "BRK.B" and company_name "Foo & Co" give "&q=news+BRK+B+Foo+++Co" after
     * searchUrl.
     */
    static public String buildSearchUrl(String symbol, String company_name) {

        String url = searchUrl;

        // With both arguments null or empty the query is just "&q=news".
        String query = "&q=news";
        if(symbol != null && !symbol.isEmpty()) {
            query = query + "+" + symbol.replaceAll("[^A-Za-z0-9 ]","+").replaceAll("\\s+", "+");
        }

        if(company_name != null && !company_name.isEmpty()) {
            query = query + "+" + company_name.replaceAll("[^A-Za-z0-9 ]","+").replaceAll("\\s+", "+");
        }

        return url + query;
    }

    /**
     * Read only through isBlockedDomain here; Arrays.asList gives a fixed-size list, so add and
     * remove throw.
     */
    static public final List<String> BLOCKED_DOMAINS = Arrays.asList(
            "seekingalpha.com",
            "nasdaq.com",
            "marketwatch.com",
            "techcrunch.com",
            "usatoday.com",
            "cnbc.com"
    );

    static public NewsProvider getProvider(int index) {
        // Unlike the name and URL lookups, this bound is exact and out-of-range gives null.
        if (index < 0 || index > Source.values().length-1)
            return null;

        Source source = NewsProvider.Source.values()[index];
        return NewsProvider.PROVIDERS.get(source);
    }

    /**
     * Anonymous HashMap subclass filled by instance initializer blocks; the nasdaq, cnbc and
     * google_news entries have a null domain. It is initialized after searchUrl and
     * BLOCKED_DOMAINS, in textual order.
     */
    static public final Map<Source,NewsProvider> PROVIDERS = new HashMap<Source, NewsProvider>() {
        {put(Source.nasdaq, new NewsProvider(
                "NASDAQ" ,
                "https://www.nasdaq.com/feed/rssoutbound",
                null,
                true
        ));}
        {put(Source.cnbc, new NewsProvider(
                "CNBC" ,
                "https://www.cnbc.com/id/10000666/device/rss",
                null,
                true
        ));}
        {put(Source.market_watch, new NewsProvider(
                "Market Watch",
                "https://news.google.com/rss/search?q=ipo marketwatch&hl=en-US&gl=US&ceid=US:en",
                "marketwatch.com",
                false
        ));}

        {put(Source.google_news, new NewsProvider(
                "MIX" ,
                "https://news.google.com/rss/search?q=ipo&hl=en-US&gl=US&ceid=US:en",
                null,
                false
        ));}

        {put(Source.seeking_alpha, new NewsProvider(
                "Seeking Alpha" ,
                "https://seekingalpha.com/tag/ipo-analysis.xml",
                "seekingalpha.com",
                false
        ));}

        {put(Source.yahoo, new NewsProvider(
                "Yahoo Finance" ,
                "https://news.google.com/rss/search?q=ipo Yahoo finance&hl=en-US&gl=US&ceid=US:en",
                "yahoo.com",
                false
        ));}
        {put(Source.wsj, new NewsProvider(
                "WSJ" ,
                "https://news.google.com/rss/search?q=ipo wall street journal&hl=en-US&gl=US&ceid=US:en",
                "wsj.com",
                false
        ));}
        {put(Source.fool, new NewsProvider(
                "Motley Fool" ,
                "https://news.google.com/rss/search?q=ipo motley fool&hl=en-US&gl=US&ceid=US:en",
                "fool.com",
                false
        ));}
    };

    static public boolean isBlockedDomain(String item_domain)
    {
        if(item_domain == null || item_domain.isEmpty())
            return true;
        for(String domain : NewsProvider.BLOCKED_DOMAINS)
        {
            if(item_domain.contains(domain))
                return true;
        }
        return false;
    }
}
