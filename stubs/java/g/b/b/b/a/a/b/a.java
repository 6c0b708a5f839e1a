// Stand-in for InstantSearch's SearcherSingleIndexDataSource.Factory, under the name the app calls:
// each source it makes loads pages of the searcher's current query (keys are hit offsets) and turns
// each hit into an item through the app's transformer (ResultMapper).
package g.b.b.b.a.a.b;

import com.algolia.search.model.response.ResponseSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class a<T> implements l.v.d.Factory<T> {

    private final g.b.b.b.d.b searcher;
    private final o.v.b.l_2 transformer;

    /** The Kotlin default-arguments form: (searcher, retrieved attributes, transformer, mask). */
    public a(g.b.b.b.d.b searcher, Object retrieveAttributesToHits, o.v.b.l_2 transformer, int mask) {
        this.searcher = searcher;
        this.transformer = transformer;
    }

    @Override
    public l.v.d<T> create() {
        return new l.v.d<T>() {
            @Override
            public void loadInitial(int loadSize, Callback<T> callback) {
                String query = searcher.getQuery();
                load(0, loadSize, callback);
                if (!Objects.equals(query, searcher.getQuery())) {
                    invalidate();
                }
            }

            @Override
            public void loadAfter(int key, int loadSize, Callback<T> callback) {
                load(key, loadSize, callback);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private void load(int offset, int loadSize, l.v.d.Callback<T> callback) {
        ResponseSearch response = searcher.searchRange(offset, Math.max(1, loadSize));
        if (response == null) {
            callback.onResult(Collections.<T>emptyList(), null);
            return;
        }
        List<T> items = new ArrayList<>();
        for (ResponseSearch.Hit hit : response.getHits()) {
            items.add(transformer != null ? (T) transformer.l(hit) : (T) hit);
        }
        int next = offset + items.size();
        callback.onResult(items, !items.isEmpty() && next < response.getNbHits() ? next : null);
    }
}
