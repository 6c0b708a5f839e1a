/*
 * PinnedTabsFragment.loadInBackground posts this to the UI thread, and it puts the filtered search
 * results into the pinned tab's RecyclerView. It always uses provider 0, the same provider the
 * fragment filtered with.
 */
package app.stock.tabs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.RssListAdapter;
import dorravex.news.NewsProvider;

import com.drametor.dorravex.R;

import java.util.List;

public class PinnedNewsUpdater implements Runnable {

    public final PinnedTabsFragment fragment;
    public final List items;

    public PinnedNewsUpdater(PinnedTabsFragment fragment, List items) {
        this.fragment = fragment;
        this.items    = items;
    }

    @Override
    public void run() {
        if (fragment.getView() == null)
            return;
        // A missing view or an empty result keeps the current list.
        if (items == null || items.isEmpty())
            return;
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.recyclerView_news_list);
        if (recyclerView == null) {
            return;
        }
        // The layout manager and adapter are replaced on each run.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(new RssListAdapter(items, fragment.getActivity(), NewsProvider.getProvider(0)));
    }
}
