// Stand-in for Twitter Kit's TwitterAuthConfig (the app's consumer key and secret; never checked here).
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    /** The request code the login activity result comes back with. */
    public static final int REQUEST_CODE = 140;

    public final String a;
    public final String b;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        if (consumerKey == null || consumerSecret == null) {
            throw new IllegalArgumentException("TwitterAuthConfig must not be created with null consumer key or secret.");
        }
        this.a = consumerKey.trim();
        this.b = consumerSecret.trim();
    }
}
