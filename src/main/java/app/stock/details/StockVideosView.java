/*
 * Receives the video list for one stock and drives three views under rootView: a progress bar, the
 * video RecyclerView and an empty-list message. A null or empty list switches to the empty
 * message. Otherwise the progress bar is hidden and a VideoListUpdater posted to the UI thread
 * fills the list.
 */
package app.stock.details;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwner;
import com.drametor.dorravex.R;

import java.util.List;

import app.ipo.tracker.data.callbacks.VideoListCallback;
import app.ipo.stocks.list.StockInfo;
import app.ipo.tracker.video.VideoItem;

public class StockVideosView implements VideoListCallback {
    public final LifecycleOwner lifecycleOwner;
    public final Activity activity;
    public final StockInfo country;
    public final View rootView;


    public StockVideosView(final Activity activity, final LifecycleOwner lifecycleOwner, final View rootView, final StockInfo country) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.rootView = rootView;
        this.country = country;
    }

    public final void setLoading(final boolean loading) {
        if (rootView == null) {
            return;
        }

        // showEmptyState(false) first makes the bar and list visible and hides the message, then
        // the bar is set, so setLoading(false) ends with the list shown and the bar gone.
        showEmptyState(false);
        final ProgressBar progressBar = rootView.findViewById(R.id.progressBar_stock_info_videos);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final void showEmptyState(final boolean empty) {
        if (rootView == null) {
            return;
        }

        final ProgressBar progressBar = rootView.findViewById(R.id.progressBar_stock_info_videos);
        // When empty is true, the bar and list are GONE and the message is VISIBLE. When it is
        // false, the bar and list are VISIBLE and the message is GONE.
        progressBar.setVisibility(empty ? View.GONE : View.VISIBLE);

        final View newsList = rootView.findViewById(R.id.recyclerView_stock_info_videos);
        newsList.setVisibility(empty ? View.GONE : View.VISIBLE);

        final TextView emptyState = rootView.findViewById(R.id.textView_stock_info_videos_empty_list);
        emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVideosLoaded(final boolean first, final List<VideoItem> videos) {
        // These visibility changes run on the thread that delivers the callback; only the adapter
        // setup goes through runOnUiThread.
        if (videos == null || videos.isEmpty()) {
            showEmptyState(true);
            return;
        }

        setLoading(false);
        activity.runOnUiThread(new VideoListUpdater(this, videos));
    }
}
