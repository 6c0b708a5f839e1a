/*
 * Binds a list of filings to one RecyclerView, and is posted to the UI thread by
 * FilingsPresenter.loadInBackground. It reads the presenter's rootView and activity only when it
 * runs, so construction needs nothing else. A missing root view, a null or empty list, or a
 * missing RecyclerView makes it return without touching any view.
 */
package app.stock.details;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.FilingAdapter;

import java.util.List;

public class FilingsAdapterUpdater implements Runnable {

    public final FilingsPresenter owner;
    public final List filings;

    public final int viewId;

    @Override
    public void run() {
        // An empty or null list leaves the RecyclerView without an adapter, so onLoadFinished's
        // visibility change alone decides what shows.
        if (owner.rootView == null || filings == null || filings.isEmpty()) {
            return;
        }
        final RecyclerView filingsView = (RecyclerView) owner.rootView.findViewById(viewId);
        if (filingsView == null) {
            return;
        }
        // A fresh layout manager and adapter are set on each run, so a later load for the same
        // view replaces the earlier list rather than appending to it.
        filingsView.setLayoutManager(new LinearLayoutManager(owner.activity));
        filingsView.setAdapter(new FilingAdapter(filings, owner.activity));
    }

    public FilingsAdapterUpdater(FilingsPresenter owner, List filings, int viewId) {
        this.owner = owner;
        this.filings = filings;
        this.viewId = viewId;
    }
}
