package app.auth;

import com.google.firebase.auth.FirebaseUser;

import app.ipo.tracker.data.callbacks.LoginStateHolder;

/**
 * Receives the credential sign-in started by ProfileRequestCallback.
 */
public class AuthResultListener implements g.h.b.b.m.e<Object> {
    public final AuthManager auth;

    public AuthResultListener(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void a(final g.h.b.b.m.j_2<Object> task) {
        if (task.t()) {
            // Sign in success
            final FirebaseUser user = auth.firebaseAuth.f;
            // loggedIn requires a user. When task.t() holds without one, nothing is reported.
            if (auth.loginState != null && user != null) {
                auth.loginState.onLoginStateChanged(LoginStateHolder.LoginState.loggedIn);
            }
            return;
        }

        if (auth.loginState != null) {
            auth.loginState.onLoginStateChanged(LoginStateHolder.LoginState.error);
        }
    }
}
