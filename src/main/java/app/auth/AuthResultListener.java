/*
 * Reports a Firebase sign-in task's outcome to the login-state holder: loggedIn on success when a
 * user exists, error on failure, and nothing when the holder is null. ProfileRequestCallback
 * attaches it after the Twitter credential exchange.
 */
package app.auth;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

import app.ipo.tracker.data.callbacks.LoginStateHolder;

public class AuthResultListener implements OnCompleteListener<Object> {
    public final AuthManager auth;

    public AuthResultListener(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void onComplete(final Task<Object> task) {
        if (task.isSuccessful()) {
            // Sign in success
            final FirebaseUser user = auth.firebaseAuth.f;
            // loggedIn requires a user. When task.isSuccessful() holds without one, nothing is reported.
            if (auth.loginState != null && user != null) {
                auth.loginState.onLoginStateChanged(LoginStateHolder.LoginState.loggedIn);
            }
            return;
        }

        // A null holder, as left by a context that is not a LoginStateHolder, drops the error
        // silently.
        if (auth.loginState != null) {
            auth.loginState.onLoginStateChanged(LoginStateHolder.LoginState.error);
        }
    }
}
