package app.auth;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FacebookAuthProvider;

/**
 * Exchanges the Facebook login's access token for a Firebase sign-in, reported by LoginCompleteListener.
 */
public class AuthCallback implements FacebookCallback<LoginResult> {
    public final AuthManager auth;

    public AuthCallback(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void onSuccess(LoginResult result) {
        auth.firebaseAuth.d(FacebookAuthProvider.getCredential(result.getAccessToken())).addOnCompleteListener(auth.activity, new LoginCompleteListener(auth));
    }
}
