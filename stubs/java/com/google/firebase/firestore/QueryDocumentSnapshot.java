// Stand-in for Firestore's QueryDocumentSnapshot (a document in a query result, always existing); the same type as
// g.h.e.a0.y.
package com.google.firebase.firestore;

import g.h.e.a0.y;

import java.util.Map;

public class QueryDocumentSnapshot extends y {
    public QueryDocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }
}
