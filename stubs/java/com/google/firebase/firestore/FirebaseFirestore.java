// Stand-in for Firestore's FirebaseFirestore (field h_3 = the client), backed by an in-memory store that starts from
// stubs/data/firestore.json or from the file named by -Dfirestore.seed=<path>.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.core.FirestoreClient;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public final FirestoreClient h_3;
    private final Object application;

    private FirebaseFirestore(Object application) {
        this.application = application;
        h_3 = new FirestoreClient();
    }

    public static synchronized FirebaseFirestore getInstance() {
        // A new Application (a new Robolectric test) starts again from the seed.
        Object app = FirebaseApp.c().getApplicationContext();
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
        String clean = FirestoreClient.trimSlashes(path);
        if (clean.isEmpty() || clean.contains("//") || clean.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference: " + path);
        }
        return new CollectionReference(clean, this);
    }
}
