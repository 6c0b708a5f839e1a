// Stand-in for Firebase Storage's FirebaseStorage: a = getInstance, c = getReferenceFromUrl.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage a() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference c(String url) {
        return new StorageReference(url);
    }
}
