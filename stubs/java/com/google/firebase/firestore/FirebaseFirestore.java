// Stand-in for Firestore's FirebaseFirestore, one class with the real (getInstance, collection) and minified
// (b = getInstance, a = collection; field h_3 = the client) members, backed by an in-memory store that starts from
// stubs/data/firestore.json or from the file named by -Dfirestore.seed=<path>.
package com.google.firebase.firestore;

import g.h.e.a0.i0.FirestoreClient;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public final FirestoreClient h_3;
    private final Object application;

    private FirebaseFirestore(Object application) {
        this.application = application;
        h_3 = new FirestoreClient();
    }

    public static FirebaseFirestore getInstance() {
        return b();
    }

    public static synchronized FirebaseFirestore b() {
        // A new Application (a new Robolectric test) starts again from the seed.
        Object app = g.h.e.h.c().getApplicationContext();
        if (instance == null || instance.application != app) {
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    /** Drops the store; the next getInstance() starts again from the seed (for tests). */
    public static synchronized void reset() {
        instance = null;
    }

    /** Makes every later read and write fail with this exception (null to stop), e.g. a RESOURCE_EXHAUSTED one. */
    public void simulateFailure(Exception error) {
        h_3.setFailure(error);
    }

    public CollectionReference collection(String path) {
        return a(path);
    }

    public CollectionReference a(String path) {
        String clean = FirestoreClient.trimSlashes(path);
        if (clean.isEmpty() || clean.contains("//") || clean.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference: " + path);
        }
        return new CollectionReference(clean, this);
    }
}
