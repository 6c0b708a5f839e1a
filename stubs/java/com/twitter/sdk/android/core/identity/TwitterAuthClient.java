// Stand-in for Twitter Kit's TwitterAuthClient (a_4 = the auth state, b = session manager, c = auth config;
// a = authorize). A successful login makes its session the active one before the app's callback hears it.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.util.Log;
import com.twitter.sdk.android.core.*;
import com.twitter.sdk.android.core.identity.AuthHandler;
import com.twitter.sdk.android.core.identity.AuthState;

public class TwitterAuthClient {
    public final AuthState a_4 = new AuthState();
    public final SessionManager b;
    public final TwitterAuthConfig c;

    public TwitterAuthClient(SessionManager sessionManager, TwitterAuthConfig authConfig) {
        this.b = sessionManager;
        this.c = authConfig;
    }

    public void a(Activity activity, final Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        if (activity.isFinishing()) {
            Log.e("Twitter", "Cannot authorize, activity is finishing.");
            return;
        }
        Callback<TwitterSession> storing = new Callback<TwitterSession>() {
            @Override
            public void c(TwitterException error) {
                callback.c(error);
            }

            @Override
            public void d(Result<TwitterSession> result) {
                b.e(result.a);
                callback.d(result);
            }
        };
        // Starts a single handler; Twitter Kit tries the Twitter app, then a web login, and passes
        // the result back through onActivityResult, which this stub lacks.
        if (!a_4.b(activity, new AuthHandler(c, storing, TwitterAuthConfig.REQUEST_CODE))) {
            Log.e("Twitter", "Authorize already in progress");
        }
    }
}
