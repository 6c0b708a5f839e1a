/*
 * Immutable record of one feed entry; all four fields are kept as the strings given, with no
 * parsing of the date and no checking of the address.
 */
package app.news;

/**
 * One entry of an SEC EDGAR filings feed: its title (which begins with the form type), the form
 * type, the address of the filing index page and the update date.
 */
public class Filing {

    public final String title;
    public final String type;
    public final String url;
    public final String date;

    public Filing(String title, String type, String url, String date) {
        this.title = title;
        this.type = type;
        this.url = url;
        this.date = date;
    }
}
