// Stand-in for Firestore's Query, under the minified name the app calls (a = get, b = orderBy, g = whereEqualTo;
// fields a_4 = the core query, b = the Firestore instance). Answered by the in-memory store.
package g.h.e.a0;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import g.h.b.b.m.j_2;
import g.h.e.a0.i0.p0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class x {
    /** Sort direction. */
    public enum a {
        ASCENDING, DESCENDING
    }

    public final p0 a_4;
    public final FirebaseFirestore b;

    public x(p0 query, FirebaseFirestore firestore) {
        this.a_4 = query;
        this.b = firestore;
    }

    /** Runs the query now; the listeners get the result on the main looper. */
    public j_2<z> a(d0 source) {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        if (b.h_3.currentFailure() == null) {
            for (Map.Entry<String, Map<String, Object>> row : b.h_3.runQuery(a_4)) {
                docs.add(new QueryDocumentSnapshot(b, row.getKey(), row.getValue()));
            }
        }
        return b.h_3.result(new z(docs));
    }

    public x b(String field, a direction) {
        return derive(a_4.withOrderBy(new p0.OrderBy(field, direction == a.DESCENDING)));
    }

    public x g(String field, Object value) {
        return derive(a_4.withFilter(new p0.Filter(field, p0.Filter.Op.EQUAL, value)));
    }

    protected Query derive(p0 query) {
        return new Query(query, b);
    }
}
