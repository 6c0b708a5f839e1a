/*
 * first is passed on exactly as VideoLoader.deliver received it; VideoFetchTask always sends true.
 */
package app.ipo.tracker.data.callbacks;

import java.util.List;

import app.ipo.tracker.video.VideoItem;

/**
 * Receives a stock's videos once they are loaded, on the UI thread. The list is null or empty
 * when nothing was found.
 */
public interface VideoListCallback {

    void onVideosLoaded(boolean first, List<VideoItem> videos);
}
