package app.ipo.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.R;
import com.drametor.dorravex.ui.home.HomeFragment;

import dorravex.news.NewsProvider;
import app.news.RssListAdapter;

/**
 * Fills the latest-news list from fragment.ipos. It does nothing when fragment.getView() is null, when
 * ipos is null or empty, or when the RecyclerView is not found.
 */
public class NewsListRunnable implements Runnable {
    public final HomeFragment fragment;

    public NewsListRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null && fragment.ipos != null && !fragment.ipos.isEmpty()) {
            RecyclerView recyclerView = fragment.getView().findViewById(R.id.recyclerView_latest_news);
            if (recyclerView == null) return;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            // Always uses news provider 0.
            recyclerView.setAdapter(new RssListAdapter(fragment.ipos, fragment.getActivity(), NewsProvider.getProvider(0)));
        }
    }
}
