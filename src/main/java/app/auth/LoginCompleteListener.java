package app.auth;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

import app.ipo.tracker.data.callbacks.LoginStateHolder;

/**
 * Sets loggedIn or error on the login state holder, depending on task.isSuccessful().
 */
public class LoginCompleteListener implements OnCompleteListener<Object> {
    public final AuthManager auth;

    public LoginCompleteListener(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void onComplete(final Task<Object> task) {
        if (task.isSuccessful()) {
            // Sign in success
            final FirebaseUser user = auth.firebaseAuth.f;
            // With task.isSuccessful() true but no user, neither loggedIn nor error is reported.
            if (user == null) {
                return;
            }

            if (auth.loginState != null) {
                auth.loginState.onLoginStateChanged(LoginStateHolder.LoginState.loggedIn);
            }
        } else {
            if (auth.loginState != null) {
                auth.loginState.onLoginStateChanged(LoginStateHolder.LoginState.error);
            }
        }
    }
}
