// Stand-in for Firestore's DocumentReference, under its real name; the same type as g.h.e.a0.k_2.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import g.h.b.b.m.j0;
import g.h.e.a0.d0;
import g.h.e.a0.k_2;

import java.util.Map;

public class DocumentReference extends k_2 {
    public DocumentReference(String path, FirebaseFirestore firestore) {
        super(path, firestore);
    }

    public String getId() {
        return a_4.substring(a_4.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return a_4;
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<DocumentSnapshot> get(d0 source) {
        return (Task) a();
    }

    public Task<Void> set(Map<String, ?> fields) {
        return set(fields, null);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Map<String, ?> fields, SetOptions options) {
        if (b.h_3.currentFailure() != null) {
            return j0.forException(b.h_3.currentFailure());
        }
        b.h_3.set(a_4, (Map<String, Object>) fields, options != null && options.isMerge());
        return j0.forResult(null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<Void> update(Map<String, ?> fields) {
        return (Task) d(fields);
    }

    public Task<Void> delete() {
        if (b.h_3.currentFailure() != null) {
            return j0.forException(b.h_3.currentFailure());
        }
        b.h_3.delete(a_4);
        return j0.forResult(null);
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(a_4 + "/" + path, b);
    }
}
