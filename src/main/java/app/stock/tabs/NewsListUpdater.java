/*
 * NewsTabsFragment.loadInBackground posts this to the UI thread. It fills the fragment's news
 * RecyclerView with the parsed items, using the provider chosen by the fragment's sectionNumber.
 */
package app.stock.tabs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.RssListAdapter;
import dorravex.news.NewsProvider;

import com.drametor.dorravex.R;

import java.util.List;

public class NewsListUpdater implements Runnable {

    public final NewsTabsFragment fragment;
    public final List items;

    public NewsListUpdater(NewsTabsFragment fragment, List items) {
        this.fragment = fragment;
        this.items    = items;
    }

    @Override
    public void run() {
        // A fragment without a view or an empty result leaves whatever list is already shown
        // untouched.
        if (fragment.getView() == null)
            return;
        if (items == null || items.isEmpty())
            return;
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.recyclerView_news_list);
        if (recyclerView == null) {
            return;
        }
        recyclerView.setHasFixedSize(true);
        // A new layout manager and adapter are set on every run, replacing any earlier ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(new RssListAdapter(items, fragment.getActivity(), NewsProvider.getProvider(fragment.sectionNumber)));
    }
}
