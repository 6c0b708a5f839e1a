// Stand-in for InstantSearch's SearchBoxViewAppCompat (a SearchView as a search box view), under the name the app calls.
package g.b.b.b.a.b;

import androidx.appcompat.widget.SearchView;

import java.util.function.Consumer;

/**
 * Passes the SearchView's typing and submits to whichever listeners are set, and drops them while
 * a listener is null; setText changes the query only when it differs from the shown text.
 */
public final class b implements g.b.b.a.c.SearchBoxView {

    private final SearchView searchView;
    private Consumer<String> onQueryChanged;
    private Consumer<String> onQuerySubmitted;

    public b(SearchView searchView) {
        this.searchView = searchView;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (onQuerySubmitted != null) {
                    onQuerySubmitted.accept(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (onQueryChanged != null) {
                    onQueryChanged.accept(newText);
                }
                return false;
            }
        });
    }

    public SearchView getSearchView() {
        return searchView;
    }

    @Override
    public void setText(String text) {
        CharSequence shown = searchView.getQuery();
        if (shown == null || !shown.toString().equals(text)) {
            searchView.setQuery(text, false);
        }
    }

    @Override
    public void setOnQueryChanged(Consumer<String> listener) {
        onQueryChanged = listener;
    }

    @Override
    public void setOnQuerySubmitted(Consumer<String> listener) {
        onQuerySubmitted = listener;
    }
}
