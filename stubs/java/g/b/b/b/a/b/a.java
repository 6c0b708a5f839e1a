// Stand-in for InstantSearch's SearchBoxConnectorPagedList, under the name the app calls: connects
// its search box view model (field d) to the searcher; each new query (as typed, or on submit)
// becomes the searcher's query and the paged lists start again from the first page.
package g.b.b.b.a.b;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class a<R> implements g.b.b.a.a.a {

    public final g.b.b.a.c.b d;

    private final g.b.b.a.d.d<R> searcher;
    private final List<Object> pagedLists = new ArrayList<>();
    private final g.b.b.b.c.a searchMode;
    private final Consumer<String> onQuery;
    private final Consumer<String> onSubmit;
    private boolean connected;

    /** The Kotlin default-arguments form: (searcher, paged lists, view model, mode, debouncer, mask). */
    public a(g.b.b.a.d.d<R> searcher, List<?> pagedLists, g.b.b.a.c.b viewModel, g.b.b.b.c.a searchMode,
             Object debouncer, int mask) {
        this.searcher = searcher;
        if (pagedLists != null) {
            this.pagedLists.addAll(pagedLists);
        }
        this.d = viewModel != null ? viewModel : new g.b.b.a.c.b();
        this.searchMode = searchMode != null ? searchMode : g.b.b.b.c.a.AsYouType;
        this.onQuery = text -> {
            if (this.searchMode == g.b.b.b.c.a.AsYouType) {
                search(text);
            }
        };
        this.onSubmit = this::search;
    }

    private void search(String text) {
        String query = text == null ? "" : text;
        if (query.equals(searcher.getQuery())) {
            return;
        }
        searcher.setQuery(query);
        for (Object list : pagedLists) {
            if (list instanceof LiveData) {
                Object value = ((LiveData<?>) list).getValue();
                if (value instanceof PagedList) {
                    ((PagedList<?>) value).getDataSource().invalidate();
                }
            }
        }
    }

    @Override
    public void connect() {
        d.item.subscribe(onQuery);
        d.addSubmitListener(onSubmit);
        connected = true;
    }

    @Override
    public void disconnect() {
        d.item.unsubscribe(onQuery);
        d.removeSubmitListener(onSubmit);
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
