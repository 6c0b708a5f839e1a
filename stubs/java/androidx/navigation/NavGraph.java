// Stand-in for AndroidX Navigation's NavGraph.
package androidx.navigation;

import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;

import java.util.ArrayList;
import java.util.List;

/** A destination that holds other destinations; y is the id of its start destination. */
public class NavGraph extends NavDestination {

    /** The start destination's id (minified field name). */
    public int y;
    public final List<NavDestination> nodes = new ArrayList<>();

    public NavGraph() {
    }

    public void addDestination(NavDestination destination) {
        destination.q = this;
        nodes.add(destination);
    }

    public int getStartDestination() {
        return y;
    }

    public List<NavDestination> getNodes() {
        return new ArrayList<>(nodes);
    }

    /** The destination with this id in this graph or (depth first) in its nested graphs, or null. */
    public NavDestination findNode(int id) {
        // Also returns this graph itself and searches nested graphs depth first, never the parent
        // graph, unlike AndroidX, whose findNode looks at direct children and then asks the parent
        // graphs.
        if (r == id) {
            return this;
        }
        for (NavDestination node : nodes) {
            if (node.r == id) {
                return node;
            }
        }
        for (NavDestination node : nodes) {
            if (node instanceof NavGraph) {
                NavDestination found = ((NavGraph) node).findNode(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Matches a deep link against this graph and every destination in it; the best match wins. */
    @Override
    public a matchDeepLink(NavDeepLinkRequest request) {
        a best = super.matchDeepLink(request);
        for (NavDestination node : nodes) {
            a match = node.matchDeepLink(request);
            if (match != null && (best == null || match.q.size() < best.q.size())) {
                best = match;
            }
        }
        return best;
    }
}
