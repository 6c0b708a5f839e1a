// Stand-in for Twitter Kit's TwitterSession: token and secret, user id and screen name.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterAuthToken;

public class TwitterSession extends Session {
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        super(authToken, userId);
        this.userName = userName;
    }

    public long getUserId() {
        return b;
    }

    public String getUserName() {
        return userName;
    }

    public TwitterAuthToken getAuthToken() {
        return (TwitterAuthToken) a_4;
    }
}
