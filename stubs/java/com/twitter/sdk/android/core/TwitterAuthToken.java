// Stand-in for Twitter Kit's TwitterAuthToken (q = token, r = secret).
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.AuthToken;

public class TwitterAuthToken extends AuthToken {
    public final String q;
    public final String r;

    public TwitterAuthToken(String token, String secret) {
        this.q = token;
        this.r = secret;
    }

    @Override
    public String toString() {
        return "token=" + q + ",secret=" + r;
    }
}
