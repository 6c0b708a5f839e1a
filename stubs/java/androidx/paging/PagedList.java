// Stand-in for AndroidX paging's PagedList, with its Config PagedList.b.
package androidx.paging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * A list that fills itself page by page from a data source: the first page loads when the list
 * is made, the next one when an item near the end is asked for (p = loadAround). Loaded items are
 * kept in s; listeners hear of inserted items. Loads run on the fetch executor; results are
 * applied on the notify (main) executor.
 */
public class PagedList<T> {

    /** The loaded items (minified field name). */
    public final List<T> s = new ArrayList<>();
    /** The last item read through the list (minified field name; the app sets it). */
    public Object u;

    private final DataSource<T> dataSource;
    private final b config;
    private final Executor notifyExecutor;
    private final Executor fetchExecutor;
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private Integer nextKey;
    private boolean loading;
    private volatile boolean detached;

    public PagedList(DataSource<T> dataSource, b config, Executor notifyExecutor, Executor fetchExecutor) {
        this.dataSource = dataSource;
        this.config = config;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
        loading = true;
        // Loads the first page later, on the fetch executor, so the list starts empty; the
        // library's list runs its initial load while it is being built.
        fetchExecutor.execute(() -> {
            if (isDetached()) {
                return;
            }
            try {
                dataSource.loadInitial(config.initialLoadSizeHint, this::deliver);
            } catch (RuntimeException e) {
                deliver(null, null);
                throw e;
            }
        });
    }

    private void deliver(final List<T> items, final Integer key) {
        notifyExecutor.execute(() -> {
            loading = false;
            if (isDetached()) {
                return;
            }
            nextKey = items == null || items.isEmpty() ? null : key;
            if (items != null && !items.isEmpty()) {
                int start = s.size();
                s.addAll(items);
                for (Callback callback : callbacks) {
                    callback.onInserted(start, items.size());
                }
            }
            int last = lastAsked;
            if (last >= 0) {
                loadAround(last);
            }
        });
    }

    private int lastAsked = -1;

    /** Loads the next page when the index is near the end. */
    public void loadAround(int index) {
        if (index < 0) {
            return;
        }
        lastAsked = index;
        if (loading || detached || nextKey == null || dataSource.isInvalid()) {
            return;
        }
        if (index >= s.size() - Math.max(1, config.prefetchDistance)) {
            loading = true;
            final int key = nextKey;
            fetchExecutor.execute(() -> {
                if (isDetached()) {
                    notifyExecutor.execute(() -> loading = false);
                    return;
                }
                try {
                    dataSource.loadAfter(key, config.pageSize, this::deliver);
                } catch (RuntimeException e) {
                    deliver(null, null);
                    throw e;
                }
            });
        }
    }

    public int size() {
        return s.size();
    }

    public T get(int index) {
        T item = s.get(index);
        if (item != null) {
            u = item;
        }
        return item;
    }

    public DataSource<T> getDataSource() {
        return dataSource;
    }

    public b getConfig() {
        return config;
    }

    /** True once the source was invalidated or the list replaced: it loads no more. */
    public boolean isDetached() {
        return detached || dataSource.isInvalid();
    }

    public void detach() {
        detached = true;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Hears of items added to (or changed in) the list. */
    public abstract static class Callback {
        public abstract void onInserted(int position, int count);

        /**
         * Empty by default in this stub; in the library onChanged, onInserted and onRemoved are
         * all abstract.
         */
        public void onChanged(int position, int count) {
        }

        public void onRemoved(int position, int count) {
        }
    }

    /**
     * Stand-in for PagedList.Config: (pageSize, prefetchDistance, enablePlaceholders,
     * initialLoadSizeHint, maxSize).
     */
    public static class b {
        public final int pageSize;
        public final int prefetchDistance;
        /**
         * Only stored: this list keeps no placeholders and drops no pages, while the library fills
         * unloaded positions with nulls when placeholders are on and drops pages past maxSize.
         */
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;
        public final int maxSize;

        public b(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint,
                 int maxSize) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
            this.maxSize = maxSize;
        }
    }
}
