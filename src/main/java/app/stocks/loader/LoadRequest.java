/*
 * Bundles a lookup key with a start and end time for one stock load.
 */
package app.stocks.loader;

public class LoadRequest {
    public Object key;
    public long start;
    public long end;

    public LoadRequest(Object key, long start, long end) {
        this.key = key;
        this.start = start;
        this.end = end;
    }
}
