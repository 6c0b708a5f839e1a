/*
 * Opens a filing in the in-app browser after trying to resolve its index page to the document
 * itself. A tap starts a background thread that downloads the filing's URL and takes the link in
 * the third cell of the second row of the first tableFile table. If a link is found it is prefixed
 * with the SEC host; otherwise the original URL is kept. The thread then logs an analytics event
 * and posts back to the UI thread to start WebBrowserActivity with the chosen URL.
 */
package app.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.trading.HttpRequest;
import app.trading.HttpUtils;
import app.util.format.StringFormatter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drametor.dorravex.WebBrowserActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FilingClickListener implements View.OnClickListener {

    public final FilingAdapter.FilingViewHolder holder;
    public final Filing filing;

    public FilingClickListener(FilingAdapter.FilingViewHolder holder, Filing filing) {
        this.holder = holder;
        this.filing = filing;
    }

    @Override
    public void onClick(View view) {
        // With no URL there is nothing to download or open, so the tap is ignored. filing itself
        // must be non-null here.
        if (filing.url == null) {
            return;
        }

        // The download blocks, so it runs on its own thread; Android rejects network calls made on
        // the main thread.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = filing.url;

                // download the filing index page
                final HttpRequest request = new HttpRequest();
                request.method = "GET";
                request.headers.put("User-Agent", "Mozilla/5.0");
                request.headers.put("Accept", "*/*");
                request.url = url;
                final String page = HttpUtils.sendRequest(request);

                // get the link to the actual financial statement
                String link = null;
                if (page != null && !page.isEmpty()) {
                    final Element document = Jsoup.parse(page);
                    if (document != null) {
                        try {
                            final Elements tables = document.getElementsByClass("tableFile");
                            if (tables != null) {
                                final Element table = tables.first();
                                if (table != null) {
                                    final Elements rows = table.select("tr");
                                    // Index 1 skips the first row, and index 2 takes that row's
                                    // third cell, where the anchor is read. A table with fewer
                                    // rows or cells leaves link null.
                                    if (rows != null && rows.size() >= 2) {
                                        final Element row = rows.get(1);
                                        if (row != null) {
                                            final Elements cells = row.select("td");
                                            if (cells != null && cells.size() >= 3) {
                                                final Element cell = cells.get(2);
                                                if (cell != null) {
                                                    final Element anchor = cell.select("a").first();
                                                    if (anchor != null) {
                                                        // jsoup returns an empty string, not null, when href
                                                        // is absent, which is why the check below also tests
                                                        // isEmpty.
                                                        link = anchor.attr("href");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception exception) { }
                    }
                }

                if (link != null && !link.isEmpty()) {
                    url = StringFormatter.concatStrings("https://www.sec.gov", link);
                }

                // Analytics runs on the worker thread before the browser opens, tagging the event
                // with the filing's title and form type.
                final Context applicationContext = holder.activity.getApplicationContext();
                if (applicationContext != null && filing != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", filing.title);
                    bundle.putString("type", filing.type);
                    FirebaseAnalytics.getInstance(applicationContext).logEvent("ipo_filing_selected", bundle);
                }

                // Copied into a final local so the inner Runnable can capture it, since url is
                // reassigned above.
                final String openUrl = url;
                holder.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // open the SEC document with the custom in-app web browser
                        if (openUrl == null) {
                            return;
                        }

                        final Intent intent = new Intent(holder.activity.getApplicationContext(), WebBrowserActivity.class);
                        intent.putExtra("url", openUrl);
                        holder.activity.startActivity(intent);
                    }
                });
            }
        });

        thread.start();
    }
}
