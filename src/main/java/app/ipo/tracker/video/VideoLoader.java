/*
 * Works in two steps. searchVideos makes a blocking GET through HttpUtils and turns the answer's
 * items array into VideoItem objects. deliver then posts the list to the callback on the
 * activity's UI thread, or runs the callback on the calling thread when there is no activity.
 */
package app.ipo.tracker.video;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ipo.stocks.list.StockInfo;
import app.ipo.tracker.data.callbacks.VideoListCallback;
import app.trading.HttpRequest;
import app.trading.HttpUtils;

/**
 * Finds videos about a stock with the YouTube search service (the query is the company name with
 * "IPO") and hands them to a VideoListCallback on the UI thread. searchUrl is public so that
 * another server can be used; without an answer the list is empty.
 */
public class VideoLoader {

    /**
     * The field is static and read at each search, so a change applies to the next search of every
     * loader.
     */
    public static String searchUrl = "https://www.googleapis.com/youtube/v3/search";

    public final Activity activity;
    public final VideoListCallback callback;
    public StockInfo stock;

    public VideoLoader(Activity activity, VideoListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Runs the search (blocking: call it off the UI thread). Returns an empty list when the stock
     * has no name or the search fails.
     */
    public List<VideoItem> searchVideos(StockInfo stock) {
        List<VideoItem> videos = new ArrayList<>();
        // isMissing also rejects the text "null" and "--", so a placeholder name never reaches the
        // search.
        if (stock == null || StockInfo.isMissing(stock.name)) {
            return videos;
        }
        HttpRequest request = new HttpRequest();
        request.method = "GET";
        request.url = searchUrl;
        // part=snippet asks for titles, channels and dates, type=video leaves out channels and
        // playlists, and maxResults caps the answer at 10 entries.
        request.params.put("part", "snippet");
        request.params.put("type", "video");
        request.params.put("maxResults", "10");
        // The query is the name followed by " IPO": a stock named Acme searches for "Acme IPO".
        request.params.put("q", stock.name + " IPO");
        String response = HttpUtils.sendRequest(request);
        // A null response is treated as a failed request; the caller still gets an empty list,
        // never null.
        if (response == null) {
            return videos;
        }
        try {
            JSONArray items = new JSONObject(response).optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject id = item.optJSONObject("id");
                JSONObject snippet = item.optJSONObject("snippet");
                // Entries without an id object, a videoId or a snippet are skipped. Missing text
                // fields become empty strings.
                String videoId = id == null ? null : id.optString("videoId", null);
                if (videoId == null || snippet == null) {
                    continue;
                }
                videos.add(new VideoItem(videoId, snippet.optString("title", ""),
                        snippet.optString("channelTitle", ""), snippet.optString("publishedAt", "")));
            }
        } catch (Exception e) {
            // A parse error ends the loop but keeps the videos already added, so a half-read
            // answer still returns its first items.
            Log.w("VideoLoader", "Unreadable video search answer", e);
        }
        return videos;
    }

    /**
     * Hands the videos to the callback on the UI thread.
     */
    public void deliver(final boolean first, final List<VideoItem> videos) {
        // With no callback, the result is dropped.
        if (callback == null) {
            return;
        }
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                callback.onVideosLoaded(first, videos);
            }
        };
        // Without an activity the callback runs on the calling thread, which for VideoFetchTask is
        // the worker thread.
        if (activity != null) {
            activity.runOnUiThread(answer);
        } else {
            answer.run();
        }
    }
}
