// Stand-in for Twitter Kit's Twitter, the kit's set-up (static h_3 = the instance, static c = getLogger).
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.Logger;

public class Twitter {
    private static final Logger DEFAULT_LOGGER = new Logger();

    /**
     * Assigned directly here; Twitter Kit sets its instance only through Twitter.initialize.
     */
    public static volatile Twitter h_3;

    public final TwitterConfig a;
    private final Logger logger;

    public Twitter(TwitterConfig config) {
        this.a = config;
        this.logger = config.b != null ? config.b : DEFAULT_LOGGER;
    }

    public static Logger c() {
        Twitter twitter = h_3;
        return twitter == null ? DEFAULT_LOGGER : twitter.logger;
    }

    /** The set-up, which must have been made first. */
    public static Twitter b() {
        Twitter twitter = h_3;
        if (twitter == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return twitter;
    }
}
