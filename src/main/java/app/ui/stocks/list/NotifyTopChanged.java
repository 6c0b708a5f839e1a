package app.ui.stocks.list;

/**
 * Marks the first count rows as changed, with no inserts or removals.
 */
public class NotifyTopChanged implements Runnable {
    public final EventLoader adapter;
    public final int count;
    public NotifyTopChanged(EventLoader a, int c) {
        adapter = a;
        count = c;
    }

    @Override
    public void run() {
        adapter.notifyItemRangeChanged(0, count);
    }
}
