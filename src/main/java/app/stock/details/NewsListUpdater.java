/*
 * Runnable that NewsPresenter.loadInBackground posts to the UI thread to put the filtered news
 * items into the presenter's recycler view. It attaches a default vertical LinearLayoutManager and
 * an RssListAdapter over the items.
 */
package app.stock.details;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.R;

import app.news.RssItem;
import app.news.RssListAdapter;
import dorravex.news.NewsProvider;

import java.util.List;

public class NewsListUpdater implements Runnable {
    public final List<RssItem> items;
    public final NewsPresenter presenter;
    public NewsListUpdater(NewsPresenter presenter, List<RssItem> items){
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public void run() {
        // Nothing is bound without a root view or items; the empty case is shown by the presenter
        // through its newsEmpty flag.
        if(presenter.rootView == null || items == null || items.isEmpty()){
            return;
        }
        RecyclerView recyclerView = presenter.rootView.findViewById(R.id.recyclerView_news_list);
        if (recyclerView == null) {
            return;
        }
        // Fixed size tells the RecyclerView that item changes don't alter its own size, so it
        // skips re-measuring itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(presenter.activity);
        recyclerView.setLayoutManager(layoutManager);
        // Same provider index that loadInBackground filtered these items with.
        NewsProvider avenger = NewsProvider.getProvider(0);
        recyclerView.setAdapter(new RssListAdapter(items, presenter.activity, avenger));
    }
}
