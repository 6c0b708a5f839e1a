package app.auth;

import com.google.firebase.auth.FacebookAuthProvider;

import g.e.o0.v;

/**
 * Exchanges the Facebook login's access token for a Firebase sign-in, reported by LoginCompleteListener.
 */
public class AuthCallback implements g.e.k_2<v> {
    public final AuthManager auth;

    public AuthCallback(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void onSuccess(v result) {
        auth.firebaseAuth.d(FacebookAuthProvider.getCredential(result.getAccessToken())).c(auth.activity, new LoginCompleteListener(auth));
    }
}
