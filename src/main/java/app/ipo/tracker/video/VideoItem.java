/*
 * Immutable video record. getWatchUrl appends the id to the WATCH_URL prefix without encoding it,
 * so the id must be a plain video id, and a null id gives an address ending in null.
 */
package app.ipo.tracker.video;

/**
 * One video found for a stock: its id on the video site, title, channel and publication date.
 */
public class VideoItem {

    public static final String WATCH_URL = "https://www.youtube.com/watch?v=";

    public final String id;
    public final String title;
    public final String channel;
    public final String date;

    public VideoItem(String id, String title, String channel, String date) {
        this.id = id;
        this.title = title;
        this.channel = channel;
        this.date = date;
    }

    /** The page that plays the video. */
    public String getWatchUrl() {
        return WATCH_URL + id;
    }
}
