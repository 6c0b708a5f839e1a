package app.ui.stocks.list;

/**
 * Wraps a removal notification so it can be posted as a Runnable.
 */
public class NotifyRangeRemoved implements Runnable {
    public final EventLoader adapter;
    public final int position;
    public final int count;

    public NotifyRangeRemoved(EventLoader a, int p, int c) {
        adapter = a;
        position = p;
        count = c;
    }

    @Override
    public void run() {
        adapter.notifyItemRangeRemoved(position, count);
    }
}
