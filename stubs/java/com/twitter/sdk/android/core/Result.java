// Stand-in for Twitter Kit's Result (a = data, b = the HTTP response, none here).
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T a;
    /**
     * Any object here; Twitter Kit types the response as Retrofit's Response.
     */
    public final Object b;

    public Result(T data, Object response) {
        this.a = data;
        this.b = response;
    }
}
