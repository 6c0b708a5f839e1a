// Stand-in for Firebase Auth's GoogleAuthCredential (idToken, accessToken).
package com.google.firebase.auth;

import com.google.firebase.auth.AuthCredential;

public class GoogleAuthCredential extends AuthCredential {
    public GoogleAuthCredential(String idToken, String accessToken) {
        // Keeps one token, the ID token if given; the library's credential keeps both.
        super("google.com", idToken != null ? idToken : accessToken);
    }
}
