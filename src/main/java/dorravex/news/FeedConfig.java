/*
 * Holds a feed's name and URL, plus a domain or an index by constructor; the unset one stays null
 * or 0.
 */
package dorravex.news;

public class FeedConfig
{
    public String name;
    public String url;
    public String domain;
    public int index;

    public FeedConfig(String name, String domain, String url)
    {
        this.name = name;
        this.url = url;
        this.domain = domain;
    }

    public FeedConfig(int index, String name, String url)
    {
        this.name = name;
        this.url = url;
        this.index = index;
    }
}
