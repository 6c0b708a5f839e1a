// Stand-in for the Algolia client's ClientSearch implementation (from a Transport), under the name the app calls.
package g.b.a.b.c;

import com.algolia.search.model.IndexName;

public final class a implements g.b.a.b.a {

    private final g.b.a.i.b.c transport;

    public a(g.b.a.i.b.c transport) {
        this.transport = transport;
    }

    @Override
    public g.b.a.b.b d(IndexName indexName) {
        return transport.index(indexName);
    }
}
