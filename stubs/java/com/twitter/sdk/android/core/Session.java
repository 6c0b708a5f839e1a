// Stand-in for Twitter Kit's Session (a_4 = auth token, b = id).
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.AuthToken;

public class Session {
    public final AuthToken a_4;
    public final long b;

    public Session(AuthToken authToken, long id) {
        if (authToken == null) {
            throw new IllegalArgumentException("AuthToken must not be null.");
        }
        this.a_4 = authToken;
        this.b = id;
    }
}
