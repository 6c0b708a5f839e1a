/*
 * Holds an EventLoader together with a fixed start position and count, and reports that range as
 * inserted whenever run is called.
 */
package app.ui.stocks.list;

/**
 * Wraps an insert notification so it can be posted as a Runnable.
 */
public class NotifyRangeInserted implements Runnable {
    public final EventLoader adapter;
    public final int position;
    public final int count;
    public NotifyRangeInserted(EventLoader adapter, int position, int count) {
        this.adapter = adapter;
        this.position = position;
        this.count = count;
    }

    @Override
    public void run() {
        // The position and count are fixed at construction, so the range must still match the
        // adapter's rows at the moment run is called.
        adapter.notifyItemRangeInserted(position, count);
    }
}
