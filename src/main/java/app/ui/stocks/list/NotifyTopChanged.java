/*
 * Runnable that, when run, marks the first count items of an EventLoader as changed.
 */
package app.ui.stocks.list;

public class NotifyTopChanged implements Runnable {
    public final EventLoader adapter;
    public final int count;
    public NotifyTopChanged(EventLoader adapter, int count) {
        this.adapter = adapter;
        this.count = count;
    }

    @Override
    public void run() {
        adapter.notifyItemRangeChanged(0, count);
    }
}
