/*
 * Handles the Twitter login result. A failure reports error, while a session's token is turned
 * into a Firebase credential and signed in, with AuthResultListener reporting the outcome.
 */
package app.auth;
import com.google.firebase.auth.TwitterAuthCredential;
import com.twitter.sdk.android.core.*;

import app.ipo.tracker.data.callbacks.LoginStateHolder;

public class ProfileRequestCallback extends Callback<TwitterSession> {
    public final AuthManager auth;

    public ProfileRequestCallback(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void c(TwitterException error) {
        if (auth.loginState != null) {
            auth.loginState.onLoginStateChanged(LoginStateHolder.LoginState.error);
        }
    }

    @Override
    public void d(Result<TwitterSession> result) {
        final Session session = result.a;
        // When the result has no session, or the session has no token, nothing is reported and the
        // state stays unchanged.
        if (session != null) {
            final AuthToken token = session.a_4;
            if (token != null) {
                // Exchange the session's token and secret for a Firebase credential
                final TwitterAuthToken authToken = (TwitterAuthToken) token;
                // The cast above throws ClassCastException for any AuthToken that is not a
                // TwitterAuthToken.
                final TwitterAuthCredential credential = new TwitterAuthCredential(authToken.q, authToken.r);
                // Passing auth.activity scopes the listener to that activity, so it is removed
                // once the activity stops.
                auth.firebaseAuth.d(credential).addOnCompleteListener(auth.activity, new AuthResultListener(auth));
            }
        }
    }
}
