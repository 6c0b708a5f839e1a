// Stand-in for Firebase Auth's TwitterAuthCredential (token, secret).
package com.google.firebase.auth;

import com.google.firebase.auth.AuthCredential;

public class TwitterAuthCredential extends AuthCredential {
    public final String secret;

    public TwitterAuthCredential(String token, String secret) {
        super("twitter.com", token);
        this.secret = secret;
    }
}
