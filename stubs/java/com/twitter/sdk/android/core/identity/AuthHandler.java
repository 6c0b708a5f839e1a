// Stand-in for Twitter Kit's AuthHandler (a = request code, b = auth config, c = callback): starts the
// login activity for a result. The result intent carries the session as the caller put it.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

public class AuthHandler {
    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.AUTHORIZE";
    /** Result extras: token, token secret, screen name, user id (long), and on failure an auth error. */
    public static final String EXTRA_TOKEN = "tk";
    public static final String EXTRA_TOKEN_SECRET = "ts";
    public static final String EXTRA_SCREEN_NAME = "screen_name";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_AUTH_ERROR = "auth_error";
    /** Request extra: the app's consumer key. */
    public static final String EXTRA_CONSUMER_KEY = "consumer_key";

    public final int a;
    public final TwitterAuthConfig b;
    public final Callback<TwitterSession> Callback;

    public AuthHandler(TwitterAuthConfig authConfig, Callback<TwitterSession> callback, int requestCode) {
        this.a = requestCode;
        this.b = authConfig;
        this.Callback = callback;
    }

    /** authorize: starts the login activity for the result; true when it was started. */
    public boolean b(Activity activity) {
        Intent intent = new Intent(ACTION_AUTHORIZE);
        intent.setPackage(activity.getPackageName());
        intent.putExtra(EXTRA_CONSUMER_KEY, b.a);
        activity.startActivityForResult(intent, a);
        // Always true here; Twitter Kit's handlers also read the login result back and call the
        // callback, which no code here does.
        return true;
    }
}
