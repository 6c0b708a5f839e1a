// Stand-in for AndroidX paging's LivePagedList (what LivePagedListBuilder builds):
// field b is the LiveData of paged lists.
package androidx.paging;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

import java.util.concurrent.Executor;

/**
 * Builds a paged list from a fresh data source of the factory and publishes it in b; when that
 * source is invalidated (for instance by a new search query), the list is built again.
 */
public class LivePagedList<T> {

    /** The paged lists, newest first delivered to observers (minified field name). */
    public final LiveData<PagedList<T>> b = new LiveData<>();

    private final Executor computeExecutor;
    private final DataSource.Factory<T> factory;
    private final PagedList.b config;
    private final Executor notifyExecutor;
    private final Executor fetchExecutor;
    private PagedList<T> current;

    /**
     * The initialKey argument is ignored in this stub; the library hands it to the first load.
     */
    public LivePagedList(Executor computeExecutor, Object initialKey, DataSource.Factory<T> factory, PagedList.b config,
               Executor notifyExecutor, Executor fetchExecutor) {
        this.computeExecutor = computeExecutor;
        this.factory = factory;
        this.config = config;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
        // Builds the first list at once; the library's LiveData starts computing only when it gets
        // an active observer.
        computeExecutor.execute(this::compute);
    }

    private void compute() {
        final DataSource<T> source = factory.create();
        final PagedList<T> list = new PagedList<>(source, config, notifyExecutor, fetchExecutor);
        PagedList<T> previous;
        synchronized (this) {
            previous = current;
            current = list;
        }
        if (previous != null) {
            previous.detach();
        }
        source.addInvalidatedCallback(new Runnable() {
            @Override
            public void run() {
                source.removeInvalidatedCallback(this);
                computeExecutor.execute(LivePagedList.this::compute);
            }
        });
        b.setValue(list);
    }
}
