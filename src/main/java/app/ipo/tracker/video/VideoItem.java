package app.ipo.tracker.video;

/**
 * One video found for a stock: its id on the video site, title, channel, publication date and
 * thumbnail address.
 */
public class VideoItem {

    public static final String WATCH_URL = "https://www.youtube.com/watch?v=";

    public final String id;
    public final String title;
    public final String channel;
    public final String date;
    public final String thumbnailUrl;

    public VideoItem(String id, String title, String channel, String date, String thumbnailUrl) {
        this.id = id;
        this.title = title;
        this.channel = channel;
        this.date = date;
        this.thumbnailUrl = thumbnailUrl;
    }

    /** The page that plays the video. */
    public String getWatchUrl() {
        return WATCH_URL + id;
    }
}
