// Stand-in for Firestore's DocumentReference (fields a_4 = the document path (key), b = the Firestore instance).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import g.h.b.b.m.j0;

import java.util.Map;

public class DocumentReference {
    public final String a_4;
    public final FirebaseFirestore b;

    public DocumentReference(String path, FirebaseFirestore firestore) {
        this.a_4 = path;
        this.b = firestore;
    }

    /** Reads the document now; the listeners get the snapshot (exists() false when absent) on the main looper. */
    public Task<DocumentSnapshot> get(Source source) {
        Map<String, Object> data = b.h_3.getDocument(a_4);
        return b.h_3.result(new DocumentSnapshot(b, a_4, data));
    }

    /** Updates fields (dotted keys are field paths); fails with NOT_FOUND when the document is absent. */
    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, ?> fields) {
        if (b.h_3.currentFailure() != null) {
            return j0.forException(b.h_3.currentFailure());
        }
        try {
            b.h_3.update(a_4, (Map<String, Object>) fields);
        } catch (FirebaseFirestoreException ex) {
            return j0.forException(ex);
        }
        return j0.forResult(null);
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

    public Task<Void> set(Map<String, ?> fields) {
        return set(fields, null);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Map<String, ?> fields, SetOptions options) {
        if (b.h_3.currentFailure() != null) {
            return j0.forException(b.h_3.currentFailure());
        }
        // The task is already complete on return; the library's set task completes only when the
        // backend acknowledges the write.
        b.h_3.set(a_4, (Map<String, Object>) fields, options != null && options.isMerge());
        return j0.forResult(null);
    }

    public Task<Void> delete() {
        if (b.h_3.currentFailure() != null) {
            return j0.forException(b.h_3.currentFailure());
        }
        b.h_3.delete(a_4);
        return j0.forResult(null);
    }

    public CollectionReference collection(String path) {
        // The path is not checked here; the library throws IllegalArgumentException for a
        // collection path with an even number of segments.
        return new CollectionReference(a_4 + "/" + path, b);
    }
}
