/*
 * Holds one policy page's URL; the title argument is not stored.
 */
package app.stock.tabs;

public class PolicyItem {
    public String url;
    public PolicyItem(String title, String url) {
        this.url   = url;
    }
}
