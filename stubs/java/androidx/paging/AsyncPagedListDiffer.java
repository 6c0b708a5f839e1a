// Stand-in for AndroidX paging's AsyncPagedListDiffer.
package androidx.paging;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the paged list an adapter shows (f; g is the previous list while a new one is being
 * compared) and tells the adapter which rows changed: a new list is compared with the old one
 * item by item through the diff callback, and items a list loads later arrive as insertions.
 */
public class AsyncPagedListDiffer<T> {

    /** The current list (minified field name). */
    public PagedList<T> f;
    /** The previous list, kept while it is compared with a new one (minified field name). */
    public PagedList<T> g;

    private final RecyclerView.Adapter adapter;
    private final DiffUtil.ItemCallback diffCallback;
    private final PagedList.Callback listCallback = new PagedList.Callback() {
        @Override
        public void onInserted(int position, int count) {
            adapter.notifyItemRangeInserted(position, count);
        }

        @Override
        public void onChanged(int position, int count) {
            adapter.notifyItemRangeChanged(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            adapter.notifyItemRangeRemoved(position, count);
        }
    };

    public AsyncPagedListDiffer(RecyclerView.Adapter adapter, DiffUtil.ItemCallback diffCallback) {
        this.adapter = adapter;
        this.diffCallback = diffCallback;
    }

    public int getItemCount() {
        if (f != null) {
            return f.size();
        }
        return g != null ? g.size() : 0;
    }

    public T getItem(int position) {
        if (f == null) {
            if (g == null) {
                throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
            }
            return g.get(position);
        }
        f.loadAround(position);
        return f.get(position);
    }

    public PagedList<T> getCurrentList() {
        return f != null ? f : g;
    }

    /** submitList: shows the new list, notifying the adapter of the rows that differ. */
    public void submitList(PagedList<T> newList) {
        PagedList<T> old = f != null ? f : g;
        if (newList == old) {
            return;
        }
        if (old != null) {
            old.removeCallback(listCallback);
        }
        if (newList == null) {
            int count = old != null ? old.size() : 0;
            f = null;
            g = null;
            if (count > 0) {
                adapter.notifyItemRangeRemoved(0, count);
            }
            return;
        }
        if (old == null) {
            f = newList;
            newList.addCallback(listCallback);
            if (newList.size() > 0) {
                adapter.notifyItemRangeInserted(0, newList.size());
            }
            return;
        }
        g = old;
        f = null;
        int oldSize = old.size();
        int newSize = newList.size();
        int common = Math.min(oldSize, newSize);
        int firstChanged = -1;
        int lastChanged = -1;
        // The stub compares the lists synchronously, position by position, and reports one changed
        // range from the first to the last differing row plus a tail insertion or removal.
        // AndroidX instead runs DiffUtil on a background thread and dispatches the exact inserts,
        // removes, moves and changes when it finishes.
        for (int position = 0; position < common; position++) {
            Object oldItem = old.s.get(position);
            Object newItem = newList.s.get(position);
            boolean same = oldItem == newItem || (oldItem != null && newItem != null
                    && diffCallback.areItemsTheSame(oldItem, newItem)
                    && diffCallback.areContentsTheSame(oldItem, newItem));
            if (!same) {
                if (firstChanged < 0) {
                    firstChanged = position;
                }
                lastChanged = position;
            }
        }
        f = newList;
        g = null;
        newList.addCallback(listCallback);
        if (firstChanged >= 0) {
            adapter.notifyItemRangeChanged(firstChanged, lastChanged - firstChanged + 1);
        }
        if (newSize > oldSize) {
            adapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
        } else if (newSize < oldSize) {
            adapter.notifyItemRangeRemoved(newSize, oldSize - newSize);
        }
    }
}
