// Stand-in for Firebase Auth's FacebookAuthProvider: getCredential turns a Facebook access token into a credential.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken) {
        };
    }
}
