// Stand-in for AndroidX Navigation's NavGraph (minified name l.u.k_2).
package l.u;

import java.util.ArrayList;
import java.util.List;

/** A destination that holds other destinations; y is the id of its start destination. */
public class k_2 extends j_2 {

    /** The start destination's id (minified field name). */
    public int y;
    final List<j_2> nodes = new ArrayList<>();

    public k_2() {
    }

    public void addDestination(j_2 destination) {
        destination.q = this;
        nodes.add(destination);
    }

    public int getStartDestination() {
        return y;
    }

    public List<j_2> getNodes() {
        return new ArrayList<>(nodes);
    }

    /** The destination with this id in this graph or (depth first) in its nested graphs, or null. */
    public j_2 findNode(int id) {
        if (r == id) {
            return this;
        }
        for (j_2 node : nodes) {
            if (node.r == id) {
                return node;
            }
        }
        for (j_2 node : nodes) {
            if (node instanceof k_2) {
                j_2 found = ((k_2) node).findNode(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Matches a deep link against this graph and every destination in it; the best match wins. */
    @Override
    public a g(i request) {
        a best = super.g(request);
        for (j_2 node : nodes) {
            a match = node.g(request);
            if (match != null && (best == null || match.q.size() < best.q.size())) {
                best = match;
            }
        }
        return best;
    }
}
