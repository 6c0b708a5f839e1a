// Stand-in for AndroidX Navigation's NavGraph iterator (the graph's anonymous iterator class,
// which the app imports under the top-level name l.u.k_2$a).
package l.u;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over the destinations directly inside a graph; remove() takes one out. */
public class k_2$a implements Iterator<NavDestination> {

    private final NavGraph graph;
    private int index = -1;
    private boolean removable;

    public k_2$a(NavGraph graph) {
        this.graph = graph;
    }

    @Override
    public boolean hasNext() {
        return index + 1 < graph.nodes.size();
    }

    @Override
    public NavDestination next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        removable = true;
        return graph.nodes.get(++index);
    }

    @Override
    public void remove() {
        if (!removable) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        graph.nodes.get(index).q = null;
        graph.nodes.remove(index);
        index--;
        removable = false;
    }
}
