// Stand-in for Firestore's CollectionReference (the app reaches it through collection(...)):
// a query over one collection that also hands out document references.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FirestoreClient;
import g.h.e.a0.i0.p0;

public class CollectionReference extends Query {
    public CollectionReference(String path, FirebaseFirestore firestore) {
        super(p0.atPath(path), firestore);
    }

    public String getPath() {
        return a_4.e;
    }

    public String getId() {
        String path = a_4.e;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference document(String id) {
        String docPath = a_4.e + "/" + FirestoreClient.trimSlashes(id);
        if (id == null || id.isEmpty() || docPath.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference: " + docPath);
        }
        return new DocumentReference(docPath, b);
    }
}
