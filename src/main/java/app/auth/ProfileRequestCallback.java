package app.auth;

import g.h.e.r.a0;
import g.n.e.a.a.q_2;
import g.n.e.a.a.u;
import g.n.e.a.a.v;

import app.ipo.tracker.data.callbacks.LoginStateHolder;

/**
 * Turns a profile response into a Firebase sign-in and reports failures as the error state.
 */
public class ProfileRequestCallback extends g.n.e.a.a.c<v> {
    public final AuthManager auth;

    public ProfileRequestCallback(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void c(u error) {
        if (auth.loginState != null) {
            auth.loginState.onLoginStateChanged(LoginStateHolder.LoginState.error);
        }
    }

    @Override
    public void d(g.n.e.a.a.i<v> result) {
        final g.n.e.a.a.j_2 session = result.a;
        // If result.a or its a_4 is null, nothing is reported and the login state stays unchanged.
        if (session != null) {
            final g.n.e.a.a.a token = session.a_4;
            if (token != null) {
                // Exchange the session's token and secret for a Firebase credential
                final q_2 authToken = (q_2) token;
                final a0 credential = new a0(authToken.q, authToken.r);
                // The outcome goes to AuthResultListener, bound to auth.activity.
                auth.firebaseAuth.d(credential).c(auth.activity, new AuthResultListener(auth));
            }
        }
    }
}
