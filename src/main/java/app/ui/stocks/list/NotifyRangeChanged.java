package app.ui.stocks.list;

/**
 * Wraps an insert notification so it can be posted as a Runnable.
 */
public class NotifyRangeChanged implements Runnable {
    public final EventLoader adapter;
    public final int position;
    public final int count;
    public NotifyRangeChanged(EventLoader a, int p, int c) {
        adapter = a;
        position = p;
        count = c;
    }

    @Override
    public void run() {
        adapter.notifyItemRangeInserted(position, count);
    }
}
