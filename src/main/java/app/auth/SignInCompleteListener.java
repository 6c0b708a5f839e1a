package app.auth;

import com.google.firebase.auth.FirebaseUser;

import app.ipo.tracker.data.callbacks.LoginStateHolder;

/**
 * When task.t() holds, loggedIn is reported only if a user exists; otherwise error.
 */
public class SignInCompleteListener implements g.h.b.b.m.e<Object> {
    public final AuthManager auth;

    public SignInCompleteListener(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void a(final g.h.b.b.m.j_2<Object> task) {
        if (task.t()) {
            // A missing user after task.t() reports nothing, so the state stays unchanged.
            final FirebaseUser user = auth.firebaseAuth.f;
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
