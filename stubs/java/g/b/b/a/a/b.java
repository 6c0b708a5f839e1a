// Stand-in for InstantSearch's ConnectionHandler, under the name the app calls: b(connection) =
// connect it and keep it (plusAssign), a() = disconnect and forget all (clear).
package g.b.b.a.a;

import java.util.ArrayList;
import java.util.List;

public final class b {

    private final List<a> connections = new ArrayList<>();

    /** The Kotlin default-arguments form: (connections or null, mask). */
    public b(List<? extends a> connections, int mask) {
        if (connections != null) {
            for (a connection : connections) {
                b(connection);
            }
        }
    }

    public b() {
        this(null, 0);
    }

    /** plusAssign(connection). */
    public void b(a connection) {
        if (connection == null) {
            return;
        }
        if (!connection.isConnected()) {
            connection.connect();
        }
        connections.add(connection);
    }

    /** clear(): disconnects every connection. */
    public void a() {
        for (a connection : new ArrayList<>(connections)) {
            if (connection.isConnected()) {
                connection.disconnect();
            }
        }
        connections.clear();
    }

    public List<a> getConnections() {
        return new ArrayList<>(connections);
    }
}
