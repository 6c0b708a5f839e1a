// Stand-in for InstantSearch's SearcherSingleIndexDataSource.Factory, under the name the app calls:
// each source it makes loads pages of the searcher's current query (keys are hit offsets) and turns
// each hit into an item through the app's transformer (ResultMapper).
package g.b.b.b.a.a.b;

import androidx.paging.DataSource;
import com.algolia.search.model.response.ResponseSearch;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class a<T> implements DataSource.Factory<T> {

    private final g.b.b.b.d.b searcher;
    private final Function1 transformer;

    /** The Kotlin default-arguments form: (searcher, retrieved attributes, transformer, mask). */
    public a(g.b.b.b.d.b searcher, Object retrieveAttributesToHits, Function1 transformer, int mask) {
        this.searcher = searcher;
        this.transformer = transformer;
    }

    @Override
    public DataSource<T> create() {
        return new DataSource<T>() {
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
    private void load(int offset, int loadSize, DataSource.Callback<T> callback) {
        ResponseSearch response = searcher.searchRange(offset, Math.max(1, loadSize));
        if (response == null) {
            callback.onResult(Collections.<T>emptyList(), null);
            return;
        }
        List<T> items = new ArrayList<>();
        for (ResponseSearch.Hit hit : response.getHits()) {
            items.add(transformer != null ? (T) transformer.invoke(hit) : (T) hit);
        }
        int next = offset + items.size();
        callback.onResult(items, !items.isEmpty() && next < response.getNbHits() ? next : null);
    }
}
