/*
 * Loads a stock's RSS feed and switches the news section between spinner, list and empty-list
 * message. newsEmpty is the state shared between the two listener steps: loadInBackground sets it,
 * and onLoadFinished reads it to pick the view, so onLoadFinished must run after loadInBackground.
 */
package app.stock.details;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.R;

import app.ipo.stocks.list.StockInfo;
import app.news.RssFeedParser;
import app.news.RssItem;
import app.news.RssListAdapter;
import app.ipo.tracker.trading.callback.AsyncLoadListener;
import dorravex.news.NewsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the news section for one stock. loadInBackground hands list updates to the UI thread, so it can
 * be called from a background thread.
 */
public class NewsPresenter implements AsyncLoadListener {
    public final View rootView;
    public final Activity activity;
    public final StockInfo stock;
    public boolean newsEmpty = false;

    public NewsPresenter(Activity activity, View rootView, StockInfo stock) {
        this.activity = activity;
        this.rootView = rootView;
        this.stock = stock;
    }

    /**
     * true hides spinner and list and shows the empty-list message; false shows spinner and list
     * and hides the message.
     */
    public final void updateNewsVisibility(boolean empty) {
        ProgressBar progressBarLoading = rootView.findViewById(R.id.progressBar_stock_info_news);
        progressBarLoading.setVisibility(empty ? View.GONE : View.VISIBLE);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView_news_list);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);

        TextView textViewEmpty = rootView.findViewById(R.id.textView_stock_info_news_empty_list);
        textViewEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets to the non-empty layout first, then sets only the spinner, so an earlier empty
     * message is cleared and the list stays visible.
     */
    public final void setNewsLoading(boolean isLoading) {
        updateNewsVisibility(false);
        ProgressBar progressBarLoading = rootView.findViewById(R.id.progressBar_stock_info_news);
        progressBarLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public String loadInBackground(String urlFeedResult) {
        boolean errorFeed = false;
        RssFeedParser parser = new RssFeedParser();
        List<RssItem> items = new ArrayList<>();

        // The publication date is returned even when no items survive filtering, so onLoadFinished
        // still receives it.
        String lastUpdate = parser.fetchFeedPubDate(urlFeedResult);

        items = parser.fetchItems(urlFeedResult);
        Context context = activity.getApplicationContext();
        NewsProvider avenger = NewsProvider.getProvider(0);
        items = RssListAdapter.filterAndSortItems(context, items, avenger);
        // A null or empty result from filtering both count as an empty feed.
        if (items == null || items.size() <= 0) {
            errorFeed = true;
        } else {
            this.newsEmpty = false;
            activity.runOnUiThread(new NewsListUpdater(this, items));
        }
        if(errorFeed){
            this.newsEmpty = true;
        }
        return lastUpdate;
    }

    @Override
    public void onLoadFinished(String lastUpdate) {
        // An empty feed shows the message; otherwise only the spinner is hidden and the list stays
        // visible.
        if (this.newsEmpty) {
            updateNewsVisibility(true);
        }else{
            setNewsLoading(false);
        }
    }

    @Override
    public void onLoadStarted() {
        setNewsLoading(true);
    }
}
