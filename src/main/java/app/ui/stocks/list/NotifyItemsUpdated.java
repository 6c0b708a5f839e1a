/*
 * Runnable that tells an EventLoader a range changed and, by the sign of delta, that items were
 * inserted or removed right after that range.
 */
package app.ui.stocks.list;

public class NotifyItemsUpdated implements Runnable {
    public final EventLoader adapter;
    public final int start;
    public final int count;
    public final int delta;
    public NotifyItemsUpdated(EventLoader adapter, int start, int count, int delta) {
        this.adapter = adapter;
        this.start = start;
        this.count = count;
        this.delta = delta;
    }

    @Override
    public void run() {
        adapter.notifyItemRangeChanged(start, count);
        // With start 2, count 3 and delta -1, items 2 to 4 change and one item at 5 is removed.
        if (delta > 0) {
            adapter.notifyItemRangeInserted(start + count, delta);
        } else if (delta < 0) {
            adapter.notifyItemRangeRemoved(start + count, -delta);
        }
    }
}
