// Stand-in for Twitter Kit's TwitterCore (static c = getInstance, field a_4 = the session manager).
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.SessionManager;

public class TwitterCore {
    private static TwitterCore instance;

    public final SessionManager a_4 = new SessionManager();

    TwitterCore() {
    }

    /**
     * Created even when Twitter was never set up, unlike Twitter Kit, whose getInstance throws
     * IllegalStateException in that case.
     */
    public static synchronized TwitterCore c() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }
}
