/*
 * Helpers around quote and research URLs: slugify turns a company name into a lowercase hyphenated
 * slug, joinPath combines two non-empty strings through StringFormatter, and buildRequestUrl turns
 * a research link URL into a GET HttpRequest and returns what HttpUtils.sendRequest gives back.
 */
package app.trading;

import android.app.Activity;

import app.ipo.stocks.list.StockInfo;
import app.research.ResearchLink;
import app.trading.callback.BrokerCallback;
import app.util.format.StringFormatter;

import java.util.HashMap;
import java.util.Map;

public class QuoteUrlBuilder {
    public enum UrlFormat {
        format0, format1, format2, format3, format4, format5
    }

    public static final Map<UrlFormat, NameValuePair> formatNames = new HashMap<UrlFormat, NameValuePair>() {{
        put(UrlFormat.format0, new NameValuePair("holdings", "holding"));
        put(UrlFormat.format1, new NameValuePair("inc", ""));
        put(UrlFormat.format2, new NameValuePair("corp", ""));
        put(UrlFormat.format3, new NameValuePair("holding", "holdings"));
    }};

    public final Activity activity;
    public BrokerCallback provider = null;

    public QuoteUrlBuilder(Activity activity, BrokerCallback provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public static String slugify(String text) {
        if (StockInfo.isMissing(text))
            return null;

        // replace each space with a hyphen '-', '&' with "and", and drop dots and commas
        String slug = "";
        try {
            // Example: "Acme & Co., Inc." becomes "Acme-&-Co.,-Inc.", then "Acme-and-Co.,-Inc.",
            // then "acme-and-co-inc". The dot is escaped because replaceAll takes a regex.
            slug = text.replaceAll(" ", "-")
                    .replaceAll("&", "and")
                    .replaceAll("\\.", "")
                    .replaceAll(",", "")
                    .toLowerCase();
        } catch (Exception ex) {
            return null;
        }

        return slug;
    }

    public final String joinPath(String name1, String name2) {
        // A null or empty argument on either side yields null instead of a partial join.
        if (name1 == null || name1.isEmpty() || name2 == null || name2.isEmpty()) return null;
        return StringFormatter.concatStrings(name1, name2);
    }

    public final String buildRequestUrl(ResearchLink link, String url) {
        HttpRequest request = new HttpRequest();
        request.method = "GET";
        if (link.site.equals(ResearchLink.Site.ameritrade)) {
            String symbol = url.split("\\?symbol=")[1];
            String endPoint = url.split("\\?symbol=")[0];
            request.params.put("symbol", symbol);
            request.url = endPoint;
        } else if (link.site.equals(ResearchLink.Site.fidelity)) {
            String symbol = url.split("\\?symbols=")[1];
            String endPoint = url.split("\\?symbols=")[0];
            request.params.put("symbols", symbol);
            request.url = endPoint;
        } else {
            // unknown provider
            request.url = url;
        }
        String html = HttpUtils.sendRequest(request);
        return html;
    }
}
