package app.auth;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

import app.ipo.tracker.data.callbacks.LoginStateHolder;

/**
 * When task.isSuccessful() holds, loggedIn is reported only if a user exists; otherwise error.
 */
public class SignInCompleteListener implements OnCompleteListener<Object> {
    public final AuthManager auth;

    public SignInCompleteListener(final AuthManager auth) {
        this.auth = auth;
    }

    @Override
    public void onComplete(final Task<Object> task) {
        if (task.isSuccessful()) {
            // A missing user after task.isSuccessful() reports nothing, so the state stays unchanged.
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
