// Stand-in for Firebase Auth's FirebaseUser: a local user (uid, name, e-mail, photo URL; S = the app name).
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Concrete with fixed fields here; the library's FirebaseUser is abstract and is refreshed by
 * calls such as reload.
 */
public class FirebaseUser {
    protected final String uid;
    protected final String displayName;
    protected final String email;
    protected final String photoUrl;
    protected final String providerId;

    public FirebaseUser(String uid, String displayName, String email, String photoUrl, String providerId) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }

    public String getProviderId() {
        return providerId;
    }

    public String S() {
        return "[DEFAULT]";
    }

    @Override
    public String toString() {
        return "FirebaseUser{" + uid + ", " + displayName + ", " + email + "}";
    }
}
