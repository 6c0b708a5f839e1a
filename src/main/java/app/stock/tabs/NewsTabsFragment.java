/*
 * Shows one news provider's feed as a tab. onCreate reads the tab index, and onActivityCreated
 * logs the chosen provider and starts an AsyncContentLoader on that provider's URL. The loader
 * then calls back into onLoadStarted, loadInBackground and onLoadFinished. loadInBackground parses
 * and filters the feed, then posts a NewsListUpdater to the UI thread to fill the list, while the
 * progress bar added in onLoadStarted is hidden in onLoadFinished.
 */
package app.stock.tabs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.news.AsyncContentLoader;
import app.news.RssFeedParser;
import app.news.RssItem;
import app.news.RssListAdapter;
import dorravex.news.NewsProvider;
import app.ipo.tracker.trading.callback.AsyncLoadListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drametor.dorravex.R;

import java.util.ArrayList;
import java.util.List;

public class NewsTabsFragment extends Fragment implements AsyncLoadListener {

    /**
     * Index of the provider, set from "section_number"; it stays 0 when arguments are missing, so
     * the first provider is shown.
     */
    public int          sectionNumber   = 0;
    /**
     * Created in onLoadStarted and hidden in onLoadFinished; null until a load starts while a view
     * is present.
     */
    public ProgressBar  progressBar;

    public NewsTabsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args == null) {
            Log.e(NewsTabsFragment.class.getSimpleName(), "onCreate unable to get arguments");
            return;
        }
        // Bundle.getInt returns 0 when the key is absent.
        sectionNumber = args.getInt("section_number");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_tab, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without getView() neither the analytics event nor the feed load happens.
        if (getView()==null)
            return;
        
        Context context = getContext();
        String provider = NewsProvider.getProviderName(sectionNumber);
        // The analytics event needs getContext(). The feed still loads when it is null.
        if (context != null) {
            Bundle params = new Bundle();
            params.putString("provider", provider);
            FirebaseAnalytics.getInstance(context).logEvent("ipo_news_provider_selected", params);
        }
        AsyncContentLoader contentLoader = new AsyncContentLoader(getActivity(), this);
        // The loader receives this fragment as its listener, so the callbacks below run for this
        // URL.
        contentLoader.loadContent(NewsProvider.getProviderUrl(sectionNumber));
    }

    @Override
    public void onLoadStarted() {
        if (getView()==null) {
            Log.e(NewsTabsFragment.class.getSimpleName(), "DisplayLoadingAnimation unable to get view");
            return;
        }
        // A fresh bar is created and added to the layout on each load start.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
        RelativeLayout layout = getView().findViewById(R.id.relativeLayout_news_list);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(13);
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(View.VISIBLE);
        layout.addView(progressBar);
    }

    @Override
    public void onLoadFinished(String result) {
        // Allows onLoadFinished to run even if onLoadStarted returned early and never created a bar.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public String loadInBackground(String urlString) {
        RssFeedParser rssFeedParser = new RssFeedParser();
        List<RssItem> itemList      = new ArrayList<>();
        String date = rssFeedParser.fetchFeedPubDate(urlString);
        itemList    = rssFeedParser.fetchItems(urlString);
        // Items are filtered and sorted for the same provider whose URL onActivityCreated loaded.
        List<RssItem> items = RssListAdapter.filterAndSortItems(getContext(), itemList, NewsProvider.getProvider(sectionNumber));
        // When getActivity() is null the items are dropped, but the date is still returned.
        if (getActivity()!=null){
            getActivity().runOnUiThread(new NewsListUpdater(this, items));
        }
        // Only the feed's publication date goes back to the loader; the items reach the screen
        // through the posted NewsListUpdater.
        return date;
    }
}
