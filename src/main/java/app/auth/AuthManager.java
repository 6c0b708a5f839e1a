/*
 * Gathers what the sign-in listeners share: the context seen as an Activity and as a
 * LoginStateHolder, the FirebaseAuth instance and the Google, Twitter and Facebook helpers. Each
 * listener keeps one AuthManager and reads these public fields when its callback fires, so
 * firebaseAuth and the helpers must be assigned before a login starts.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import app.ipo.tracker.data.callbacks.LoginStateHolder;

public class AuthManager {
    public Context context;
    public Activity activity;
    public LoginStateHolder loginState;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    public TwitterLoginButton twitterLoginButton;
    public CallbackManager callbackManager;

    /**
     * Yields null both when f is null and when getInstance() throws, so a failure reads the same
     * as no user.
     */
    public static FirebaseUser getCurrentUser() {
        try {
            return FirebaseAuth.getInstance().f;
        } catch (Exception ignore) { }

        return null;
    }

    public static void signOut() {
        FirebaseAuth.getInstance().e();
        LoginManager.b().d();
        final SessionManager client = (SessionManager) TwitterCore.c().a_4;
        // The Twitter steps run only when b() is non-null, and a() is called only when f holds a
        // Session.
        if (client.b() != null) {
            client.d();
            if (client.f.get() != null) {
                client.a(((Session) client.f.get()).b);
            }
        }
    }

    /**
     * A failed cast is swallowed. Fields set before it keep their values and later ones stay null,
     * so a context that is not an Activity leaves both activity and loginState null.
     */
    public AuthManager(final Context context) {
        try {
            this.context = context;
            this.activity = (Activity) context;
            this.loginState = (LoginStateHolder) context;
        } catch (Exception ignore) {

        }
    }

}
