// Stand-in for AndroidX paging's DataSource (a page-keyed source), with its
// Factory. The search stand-in (Algolia) implements it.
package androidx.paging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads pages of items: loadInitial gives the first page (key 0), loadAfter the page with a
 * given key; each answers with the items and the key of the next page (null after the last).
 * Loads run on a background executor; the callback may be called on any thread. An invalidated
 * source loads no more: the paged list built on it is replaced by a new one from the factory.
 */
public abstract class DataSource<T> {

    private final AtomicBoolean invalid = new AtomicBoolean();
    private final List<Runnable> invalidatedCallbacks = new CopyOnWriteArrayList<>();

    /** Makes a fresh source each time the list has to load from the start. */
    public interface Factory<T> {
        DataSource<T> create();
    }

    /** Receives one page: its items and the next page's key (null when there is none). */
    public interface Callback<T> {
        void onResult(List<T> items, Integer nextKey);
    }

    public abstract void loadInitial(int loadSize, Callback<T> callback);

    public abstract void loadAfter(int key, int loadSize, Callback<T> callback);

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (Runnable callback : invalidatedCallbacks) {
                callback.run();
            }
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    /**
     * Takes a plain Runnable here, where the library takes a DataSource.InvalidatedCallback.
     */
    public void addInvalidatedCallback(Runnable callback) {
        invalidatedCallbacks.add(callback);
    }

    public void removeInvalidatedCallback(Runnable callback) {
        invalidatedCallbacks.remove(callback);
    }
}
