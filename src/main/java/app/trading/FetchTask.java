/*
 * run walks candidateUrls in order, asks builder.buildRequestUrl for each one, and stops at the
 * first answer that is not blank. report then calls the provider's saveBrokerLink on the UI thread
 * through builder.activity, or on the calling thread when there is no activity. Any exception ends
 * the search as not found.
 */
package app.trading;

import java.util.ArrayList;
import java.util.List;

import app.ipo.stocks.list.StockInfo;
import app.research.ResearchLink;

/**
 * Looks up, on a background thread, a stock's page on one research site. It tries the addresses
 * the site may use for the stock (the symbol after the site's base address, or for Investing.com
 * the company name as a slug, with its "inc", "corp" and "holding(s)" variants) and reports the
 * first one that answers to the builder's provider, on the UI thread.
 */
public class FetchTask implements Runnable {

    public final QuoteUrlBuilder builder;
    public final ResearchLink link;
    public final StockInfo stock;

    public FetchTask(QuoteUrlBuilder builder, ResearchLink link, StockInfo stock) {
        this.builder = builder;
        this.link = link;
        this.stock = stock;
    }

    @Override
    public void run() {
        String foundUrl = null;
        try {
            for (String url : candidateUrls()) {
                String html = builder.buildRequestUrl(link, url);
                // An answer made only of whitespace counts as no page, so the next candidate is
                // tried.
                if (html != null && !html.trim().isEmpty()) {
                    foundUrl = url;
                    break;
                }
            }
        } catch (Exception e) {
            // An exception stops the search at once: later candidates are not tried and the result
            // is not found.
            foundUrl = null;
        }
        report(foundUrl != null, foundUrl);
    }

    /**
     * The addresses to try, most likely first.
     */
    public final List<String> candidateUrls() {
        List<String> urls = new ArrayList<>();
        // Without a link, a stock or a base address there is nothing to try, and run then reports
        // not found.
        if (link == null || stock == null || link.baseUrl == null) {
            return urls;
        }
        if (link.site == ResearchLink.Site.investing) {
            String slug = QuoteUrlBuilder.slugify(stock.name);
            if (slug == null) {
                return urls;
            }
            // The full slug is tried first; variants follow only for the suffixes it ends with.
            addUrl(urls, builder.joinPath(link.baseUrl, slug));
            for (QuoteUrlBuilder.UrlFormat format : QuoteUrlBuilder.UrlFormat.values()) {
                NameValuePair pair = QuoteUrlBuilder.formatNames.get(format);
                // A format applies only when the slug ends with a hyphen followed by that format's
                // name.
                if (pair == null || !slug.endsWith("-" + pair.name)) {
                    continue;
                }
                // Cuts off the suffix and its hyphen: slug "acme-corp" with name "corp" keeps 9 -
                // 4 - 1 = 4 characters, giving "acme".
                String stem = slug.substring(0, slug.length() - pair.name.length() - 1);
                // An empty value gives the bare stem; otherwise the stem gets the value as its new
                // suffix, so value "x" turns "acme" into "acme-x".
                String variant = pair.value.isEmpty() ? stem : stem + "-" + pair.value;
                addUrl(urls, builder.joinPath(link.baseUrl, variant));
            }
        } else {
            String symbol = stock.getSymbol();
            if (StockInfo.isMissing(symbol)) {
                return urls;
            }
            // ameritrade and fidelity take the symbol in upper case; every other site takes it in
            // lower case.
            boolean upperCase = link.site == ResearchLink.Site.ameritrade || link.site == ResearchLink.Site.fidelity;
            addUrl(urls, builder.joinPath(link.baseUrl, upperCase ? symbol.toUpperCase() : symbol.toLowerCase()));
        }
        return urls;
    }

    private static void addUrl(List<String> urls, String url) {
        // Skips null and duplicate addresses, so a variant equal to one already listed is tried
        // only once.
        if (url != null && !urls.contains(url)) {
            urls.add(url);
        }
    }

    public final void report(final boolean found, final String url) {
        final app.trading.callback.BrokerCallback provider = builder.provider;
        // With no provider there is no one to tell, and the result is dropped.
        if (provider == null) {
            return;
        }
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                // url is null exactly when found is false, because run derives found from the
                // address being non-null.
                provider.saveBrokerLink(link, found, url);
            }
        };
        if (builder.activity != null) {
            builder.activity.runOnUiThread(answer);
        } else {
            answer.run();
        }
    }
}
