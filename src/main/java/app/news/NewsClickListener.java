/*
 * Handles a tap on an RSS row. It logs an ipo_news_selected analytics event with the item's title,
 * guid and link, plus the thumbnail URL when present. It then opens the item's link, trimmed of
 * surrounding whitespace, in WebBrowserActivity.
 */
package app.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drametor.dorravex.WebBrowserActivity;

public class NewsClickListener implements View.OnClickListener {
    public final RssListAdapter.RssItemViewHolder holder;
    public final RssItem item;

    public NewsClickListener(RssListAdapter.RssItemViewHolder holder, RssItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        final Context applicationContext = holder.activity.getApplicationContext();
        // The null check on item guards only the analytics step. The browser step below reads
        // item.link directly, so item and its link must be non-null.
        if (applicationContext != null && item != null) {
            Bundle bundle = new Bundle();
            bundle.putString("title", item.title);
            bundle.putString("guid", item.guid);
            bundle.putString("link", item.link);
            if (item.imageUrl != null) {
                bundle.putString("thumbnail", item.imageUrl);
            }
            FirebaseAnalytics.getInstance(applicationContext).logEvent("ipo_news_selected", bundle);
        }

        // open the web browser to load the news article
        final Intent webViewIntent = new Intent(holder.activity.getApplicationContext(), WebBrowserActivity.class);
        String webViewUrl = item.link.trim();

        webViewIntent.putExtra("url", webViewUrl);
        holder.activity.startActivity(webViewIntent);
    }
}
