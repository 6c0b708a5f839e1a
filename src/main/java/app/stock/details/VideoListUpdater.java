package app.stock.details;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.R;

import java.util.List;

import app.ipo.tracker.video.VideoAdapter;

/**
 * Runnable that fills the stock videos RecyclerView with a VideoAdapter over the given list,
 * taking the root view, activity and lifecycle owner from the StockVideosView.
 */
public class VideoListUpdater implements Runnable {
    public final List videos;
    public final StockVideosView presenter;

    public VideoListUpdater(final StockVideosView presenter, final List videos) {
        this.presenter = presenter;
        this.videos = videos;
    }

    @Override
    public void run() {
        // A null root view, or a null or empty list, leaves the RecyclerView unchanged.
        if (presenter.rootView == null || videos == null || videos.isEmpty()) {
            return;
        }

        final RecyclerView videoList = presenter.rootView.findViewById(R.id.recyclerView_stock_info_videos);
        // Each run installs a new layout manager and adapter. setHasFixedSize(true) tells the
        // RecyclerView that adapter changes do not alter its size.
        videoList.setHasFixedSize(true);
        videoList.setLayoutManager(new LinearLayoutManager(presenter.activity));
        videoList.setAdapter(new VideoAdapter(videos, presenter.lifecycleOwner, presenter.activity));
    }
}
