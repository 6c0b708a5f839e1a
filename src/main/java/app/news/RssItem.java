package app.news;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RssItem implements Serializable, Comparable {

    public String title;
    public String link;
    public String description;
    public String pubDate;
    public String guid;
    public String imageUrl; // thumbnail
    public boolean largeLayout = false;

    /**
     * Orders newest first by reversing the date comparison. Items whose date fails to parse come
     * after all dated ones and compare equal among themselves. An argument that is not an RssItem
     * fails the cast.
     */
    @Override
    public int compareTo(Object another) {
        // to sort by most recent date
        final RssItem rssItem = (RssItem) another;
        // Built per call because SimpleDateFormat is not thread-safe. Locale.US keeps English day
        // and month names parsing on any device locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy - hh:mm a", Locale.US);
        int result = 0;
        Date pubDate2 = null;
        Date rssPubDate2 = null;
        try {
            pubDate2 = sdf.parse(pubDate);
        } catch (Exception ex) {

        }
        try {
            rssPubDate2 = sdf.parse(rssItem.pubDate);
        } catch (Exception ex) {

        }
        if (rssPubDate2 != null && pubDate2 != null) {
            result = rssPubDate2.compareTo(pubDate2);
        } else {
            // an item whose date does not parse goes after every dated one
            result = (pubDate2 == null ? 1 : 0) - (rssPubDate2 == null ? 1 : 0);
        }
        return result;
    }

    public RssItem(String title, String link, String description, String pubDateString, String guid, String imageLink) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.pubDate = pubDateString;
        this.guid = guid;
        this.imageUrl = imageLink;
    }

}
