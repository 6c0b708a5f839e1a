// Stand-in for Twitter Kit's Callback (c = failure, d = success).
package com.twitter.sdk.android.core;

/**
 * Unlike Twitter Kit's Callback, this does not implement Retrofit's Callback, so it cannot be
 * handed to a Retrofit call.
 */
public abstract class Callback<T> {
    public Callback() {
    }

    public abstract void c(TwitterException error);

    public abstract void d(Result<T> result);
}
