// Stand-in for Firebase Auth's FirebaseUser, under its real name: a local user (uid, name, e-mail, photo URL).
// The same type as g.h.e.r.p_2 (real names call the minified twins).
package com.google.firebase.auth;

import android.net.Uri;

import g.h.e.r.p_2;

public class FirebaseUser extends p_2 {
    public FirebaseUser(String uid, String displayName, String email, String photoUrl, String providerId) {
        super(uid, displayName, email, photoUrl, providerId);
    }

    public String getUid() {
        return N();
    }

    public String getDisplayName() {
        return H();
    }

    public String getEmail() {
        return I();
    }

    public Uri getPhotoUrl() {
        return K();
    }

    public String getProviderId() {
        return providerId;
    }

    @Override
    public String toString() {
        return "FirebaseUser{" + uid + ", " + displayName + ", " + email + "}";
    }
}
