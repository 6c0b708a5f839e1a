/*
 * Runnable that, when run, tells an EventLoader that count items were removed starting at
 * position.
 */
package app.ui.stocks.list;

public class NotifyRangeRemoved implements Runnable {
    public final EventLoader adapter;
    public final int position;
    public final int count;

    public NotifyRangeRemoved(EventLoader adapter, int position, int count) {
        this.adapter = adapter;
        this.position = position;
        this.count = count;
    }

    @Override
    public void run() {
        adapter.notifyItemRangeRemoved(position, count);
    }
}
