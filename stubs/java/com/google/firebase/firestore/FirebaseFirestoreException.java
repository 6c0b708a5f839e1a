// Stand-in for Firestore's FirebaseFirestoreException: the failure a read or write completes with.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Only five codes here; the library's Code enum also has OK, CANCELLED, ABORTED,
     * FAILED_PRECONDITION and others.
     */
    public enum Code {
        NOT_FOUND, RESOURCE_EXHAUSTED, PERMISSION_DENIED, UNAVAILABLE, INVALID_ARGUMENT
    }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
