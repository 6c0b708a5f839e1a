// Stand-in for AndroidX's RecyclerView (with Adapter, ViewHolder / a0, LayoutManager, ItemAnimator),
// under the names the app calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list view that creates one holder per adapter item (through the adapter's create call), binds
 * each one, stacks the item views in a scrollable LinearLayout, and binds again on every notify
 * call of its adapter.
 */
public class RecyclerView extends FrameLayout {

    private final ScrollView scroller;
    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private boolean hasFixedSize;
    private boolean syncing;
    private boolean syncAgain;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new ScrollView(context);
        scroller.setFillViewport(true);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroller.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(scroller, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter == newAdapter) {
            return;
        }
        if (adapter != null) {
            adapter.observers.remove(this);
        }
        clearRows();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.add(this);
            sync();
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        rows.setOrientation(manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).orientation == LinearLayoutManager.HORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (manager != null) {
            manager.recyclerView = this;
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean fixed) {
        // Only stored; the library uses it to skip re-laying out the list when the adapter's
        // contents change.
        hasFixedSize = fixed;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        // Only stored: rows change without animation, whereas the library animates changes through
        // DefaultItemAnimator unless another animator is set.
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            scroller.scrollTo(0, 0);
            return;
        }
        final View row = holders.get(position).itemView;
        scroller.post(() -> scroller.scrollTo(0, row.getTop()));
    }

    /** The number of item views currently shown. */
    public int getItemViewCount() {
        return holders.size();
    }

    /** The holder bound at a position, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every item has a bound holder here; the library returns null for items that are not laid
        // out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** A label naming this list, its adapter, layout and context (used in error messages). */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager
                + ", context:" + getContext();
    }

    private void clearRows() {
        for (ViewHolder holder : holders) {
            holder.owner = null;
            holder.position = -1;
        }
        holders.clear();
        rows.removeAllViews();
    }

    /**
     * Brings the rows in line with the adapter: one holder per item (a new one where the view type
     * changed), each bound at its position. A notify call during binding runs the pass again.
     */
    void sync() {
        if (adapter == null) {
            return;
        }
        // A notify call from inside a bind reruns the pass here; the library throws an
        // IllegalStateException when it is notified while computing a layout.
        if (syncing) {
            syncAgain = true;
            return;
        }
        syncing = true;
        try {
            do {
                syncAgain = false;
                // Creates and binds a holder for every item, not only the visible ones, and keeps
                // no pool of recycled holders, unlike the library.
                int count = Math.max(0, adapter.getItemCount());
                while (holders.size() > count) {
                    ViewHolder removed = holders.remove(holders.size() - 1);
                    removed.owner = null;
                    rows.removeView(removed.itemView);
                }
                for (int position = 0; position < count && adapter != null; position++) {
                    int viewType = adapter.getItemViewType(position);
                    ViewHolder holder = position < holders.size() ? holders.get(position) : null;
                    if (holder == null || holder.itemViewType != viewType) {
                        ViewHolder created = adapter.onCreateViewHolder(this, viewType);
                        if (created == null) {
                            throw new IllegalStateException("The adapter created no view holder");
                        }
                        created.itemViewType = viewType;
                        created.owner = this;
                        if (created.itemView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) created.itemView.getParent()).removeView(created.itemView);
                        }
                        if (holder == null) {
                            holders.add(created);
                            rows.addView(created.itemView);
                        } else {
                            int index = rows.indexOfChild(holder.itemView);
                            rows.removeView(holder.itemView);
                            holder.owner = null;
                            holders.set(position, created);
                            rows.addView(created.itemView, index);
                        }
                        holder = created;
                    }
                    holder.position = position;
                    adapter.onBindViewHolder(holder, position);
                }
            } while (syncAgain && adapter != null);
        } finally {
            syncing = false;
        }
    }

    /** Stand-in for RecyclerView.LayoutManager: places the item views (here: a linear stack). */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    /** Stand-in for RecyclerView.ItemAnimator: this list changes rows without animation. */
    public abstract static class ItemAnimator {
    }

    /** Stand-in for RecyclerView.Adapter. */
    public abstract static class Adapter {
        final List<RecyclerView> observers = new ArrayList<>();
        /** The adapter's data observable (minified field name): e = inserted, f = removed. */
        public final AdapterDataObservable a_4 = new AdapterDataObservable(this);

        public int getItemCount() {
            return 0;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            throw new IllegalStateException(getClass().getName() + " creates no view holders");
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        public final void notifyDataSetChanged() {
            a_4.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            a_4.notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            a_4.notifyItemRangeChanged(positionStart, itemCount);
        }

        public final void notifyItemInserted(int position) {
            a_4.notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            a_4.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            a_4.notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            a_4.notifyItemRangeRemoved(positionStart, itemCount);
        }

        final void dispatchChange() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                // Rebinds right away on the notify call; the library records the change and
                // rebinds on its next layout pass.
                view.sync();
            }
        }
    }

    /**
     * Stand-in for the adapter's data observable: every change makes the attached lists bind their
     * rows again. b = changed all, d = range changed, e = range inserted, f = range removed.
     */
    public static final class AdapterDataObservable {
        private final Adapter adapter;

        AdapterDataObservable(Adapter adapter) {
            this.adapter = adapter;
        }

        public void notifyChanged() {
            adapter.dispatchChange();
        }

        /**
         * Position and count are ignored: any range change rebinds every row, while the library
         * updates only the named range.
         */
        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            adapter.dispatchChange();
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            adapter.dispatchChange();
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            adapter.dispatchChange();
        }
    }

    /** Stand-in for RecyclerView.ViewHolder: holds one item view and its position. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? -1 : position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }
}
