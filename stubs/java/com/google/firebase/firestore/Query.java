// Stand-in for Firestore's Query, under its real name; the same type as g.h.e.a0.x (real names call the twins).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import g.h.e.a0.i0.p0;
import g.h.e.a0.x;

public class Query extends x {
    public Query(p0 query, FirebaseFirestore firestore) {
        super(query, firestore);
    }

    public Query whereEqualTo(String field, Object value) {
        return (Query) g(field, value);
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

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<QuerySnapshot> get(g.h.e.a0.d0 source) {
        return (Task) a(source);
    }
}
