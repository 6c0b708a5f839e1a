/*
 * Holds the text fields of one item as given, except that the body's escaped line breaks become
 * real ones.
 */
package app.ui.extras.listeners;

/**
 * Used to store textual information about an item.
 */
public class TextRecord {

    public String id;
    public String title;
    public String category;
    public String body;
    public String author;
    public String date;

    public TextRecord(String id, String title, String category, String body, String author, String date) {

        this.id = id;
        this.title = title;
        this.category = category;
        // Only the body is converted, and a null body throws.
        this.body = body.replaceAll("\\\\n", "\n");
        this.author = author;
        this.date = date;
    }
}
