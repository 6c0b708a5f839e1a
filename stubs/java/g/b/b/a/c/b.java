// Stand-in for InstantSearch's SearchBoxViewModel, under the name the app calls: item = the query
// text (a subscription value), submit listeners for the search action.
package g.b.b.a.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class b {

    public final g.b.b.a.e.c<String> item = new g.b.b.a.e.c<>(null);

    private final List<Consumer<String>> submitListeners = new CopyOnWriteArrayList<>();

    public void setQuery(String text) {
        item.a(text);
    }

    public String getQuery() {
        return item.getValue();
    }

    /** The user asked to search for the text. */
    public void submit(String text) {
        item.a(text);
        for (Consumer<String> listener : submitListeners) {
            listener.accept(text);
        }
    }

    public void addSubmitListener(Consumer<String> listener) {
        submitListeners.add(listener);
    }

    public void removeSubmitListener(Consumer<String> listener) {
        submitListeners.remove(listener);
    }
}
