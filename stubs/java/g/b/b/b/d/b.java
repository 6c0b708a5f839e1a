// Stand-in for InstantSearch's SearcherSingleIndex, under the name the app calls: searches one index
// with the current query; field a_4 = its sequencer (the running search jobs).
package g.b.b.b.d;

import com.algolia.search.model.response.ResponseSearch;
import kotlinx.coroutines.Job;

public final class b implements g.b.b.a.d.d<ResponseSearch> {

    public final g.b.b.a.d.e a_4 = new g.b.b.a.d.e();

    private final g.b.a.b.b index;
    private final g.b.b.a.e.c<Boolean> isLoading = new g.b.b.a.e.c<>(Boolean.FALSE);
    private final g.b.b.a.e.c<Throwable> error = new g.b.b.a.e.c<>(null);
    private final g.b.b.a.e.c<ResponseSearch> response = new g.b.b.a.e.c<>(null);
    private volatile String query = "";

    /** The Kotlin default-arguments form: (index, query, requestOptions, disjunctive faceting, scope, mask). */
    public b(g.b.a.b.b index, Object query, Object requestOptions, boolean isDisjunctiveFacetingEnabled,
             Object coroutineScope, int mask) {
        // The query, request options, faceting flag, scope and mask are ignored, so the query
        // always starts empty. SearcherSingleIndex instead searches with the query it is given.
        this.index = index;
    }

    public g.b.a.b.b getIndex() {
        return index;
    }

    @Override
    public g.b.b.a.e.c<Boolean> a() {
        return isLoading;
    }

    @Override
    public g.b.b.a.e.c<Throwable> d() {
        return error;
    }

    @Override
    public g.b.b.a.e.c<ResponseSearch> getResponse() {
        return response;
    }

    @Override
    public void setQuery(String text) {
        query = text == null ? "" : text;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void cancel() {
        a_4.cancelAll();
    }

    /**
     * Searches (on the calling thread) for the hits from offset on, at most length of them. Null
     * when the search was cancelled or failed (the failure goes to d()).
     */
    public ResponseSearch searchRange(int offset, int length) {
        Job job = new Job(null);
        int slot = a_4.start(job);
        isLoading.a(Boolean.TRUE);
        try {
            ResponseSearch result = index.searchRange(query, offset, length);
            if (job.isCancelled()) {
                return null;
            }
            response.a(result);
            return result;
        } catch (RuntimeException e) {
            error.a(e);
            return null;
        } finally {
            job.complete();
            a_4.finish(slot, job);
            isLoading.a(Boolean.FALSE);
        }
    }

    /** Searches the first page of the current query. */
    public ResponseSearch search() {
        return searchRange(0, 20);
    }
}
