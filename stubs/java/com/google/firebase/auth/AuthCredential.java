// Stand-in for Firebase Auth's AuthCredential: what a provider's sign-in hands over. The token text may be a JWT
// (header.payload.signature, base64url) or plain JSON with the claims sub, email, name and picture; otherwise the
// token itself names the user.
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class AuthCredential {
    private final String provider;
    private final String token;

    protected AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    /** The local user this credential stands for; null when there is no token at all. */
    FirebaseUser toUser() {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JSONObject claims = claims(token);
        if (claims == null) {
            // Any non-empty token that is neither a JWT nor JSON still signs a user in here; the
            // library's sign-in rejects a malformed token with an invalid-credential error.
            return new FirebaseUser(provider + ":" + token, null, null, null, provider);
        }
        String email = claims.optString("email", null);
        String uid = claims.optString("sub", null);
        if (uid == null || uid.isEmpty()) {
            uid = provider + ":" + (email != null ? email : token);
        }
        return new FirebaseUser(uid, claims.optString("name", null), email, claims.optString("picture", null),
                provider);
    }

    private static JSONObject claims(String token) {
        try {
            String text = token.trim();
            if (!text.startsWith("{")) {
                String[] parts = text.split("\\.");
                if (parts.length != 3) {
                    return null;
                }
                text = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                        StandardCharsets.UTF_8);
            }
            return new JSONObject(text);
        } catch (Exception ex) {
            return null;
        }
    }
}
