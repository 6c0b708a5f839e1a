// Stand-in for the Algolia client's fixed host list (field a), under the name the app calls. The
// app builds its own hosts from its application id; no fixed host is needed by the in-memory index.
package g.b.a.i.b;

import java.util.Collections;
import java.util.List;

public final class b {

    public static final List<g.b.a.c.e> a = Collections.emptyList();

    private b() {
    }
}
