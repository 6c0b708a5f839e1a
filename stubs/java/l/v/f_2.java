// Stand-in for AndroidX paging's LivePagedList (what LivePagedListBuilder builds; minified name
// l.v.f_2): field b is the LiveData of paged lists.
package l.v;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;

/**
 * Builds a paged list from a fresh data source of the factory and publishes it in b; when that
 * source is invalidated (for instance by a new search query), the list is built again.
 */
public class f_2<T> {

    /** The paged lists, newest first delivered to observers (minified field name). */
    public final LiveData<i<T>> b = new LiveData<>();

    private final Executor computeExecutor;
    private final d.Factory<T> factory;
    private final i.b config;
    private final Executor notifyExecutor;
    private final Executor fetchExecutor;
    private i<T> current;

    public f_2(Executor computeExecutor, Object initialKey, d.Factory<T> factory, i.b config,
               Executor notifyExecutor, Executor fetchExecutor) {
        this.computeExecutor = computeExecutor;
        this.factory = factory;
        this.config = config;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
        computeExecutor.execute(this::compute);
    }

    private void compute() {
        final d<T> source = factory.create();
        final i<T> list = new i<>(source, config, notifyExecutor, fetchExecutor);
        i<T> previous;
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
                computeExecutor.execute(f_2.this::compute);
            }
        });
        b.h(list);
    }
}
