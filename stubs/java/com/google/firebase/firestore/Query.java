// Stand-in for Firestore's Query (fields a_4 = the core query, b = the Firestore instance), answered by the
// in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import g.h.e.a0.i0.p0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    /** Sort direction. */
    public enum Direction {
        ASCENDING, DESCENDING
    }

    public final p0 a_4;
    public final FirebaseFirestore b;

    public Query(p0 query, FirebaseFirestore firestore) {
        this.a_4 = query;
        this.b = firestore;
    }

    /** Runs the query now; the listeners get the result on the main looper. */
    public Task<QuerySnapshot> get(Source source) {
        // The source is ignored, so every read sees the one in-memory store; in the library a
        // CACHE read sees only locally cached documents.
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        if (b.h_3.currentFailure() == null) {
            for (Map.Entry<String, Map<String, Object>> row : b.h_3.runQuery(a_4)) {
                docs.add(new QueryDocumentSnapshot(b, row.getKey(), row.getValue()));
            }
        }
        return b.h_3.result(new QuerySnapshot(docs));
    }

    public Query orderBy(String field, Direction direction) {
        return derive(a_4.withOrderBy(new p0.OrderBy(field, direction == Direction.DESCENDING)));
    }

    public Query whereEqualTo(String field, Object value) {
        return derive(a_4.withFilter(new p0.Filter(field, p0.Filter.Op.EQUAL, value)));
    }

    protected Query derive(p0 query) {
        return new Query(query, b);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return derive(a_4.withFilter(new p0.Filter(field, p0.Filter.Op.LESS_THAN_OR_EQUAL, value)));
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return derive(a_4.withFilter(new p0.Filter(field, p0.Filter.Op.GREATER_THAN_OR_EQUAL, value)));
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }
}
