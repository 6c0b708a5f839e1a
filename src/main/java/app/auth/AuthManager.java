package app.auth;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import g.e.o0.t;

import app.ipo.tracker.data.callbacks.LoginStateHolder;

public class AuthManager {
    public Context context;
    public Activity activity;
    public LoginStateHolder loginState;
    public FirebaseAuth firebaseAuth;
    public g.h.b.b.b.a.e.a googleSignInClient;
    public g.n.e.a.a.w.k_2 twitterLoginButton;
    public g.e.g_2 callbackManager;

    /**
     * Returns null both when no one is signed in and when getInstance throws; callers cannot tell
     * which.
     */
    public static FirebaseUser getCurrentUser() {
        try {
            return FirebaseAuth.getInstance().f;
        } catch (Exception ignore) { }

        return null;
    }

    /**
     * Nothing here is caught, so a failure in any step stops the remaining sign-outs.
     */
    public static void signOut() {
        FirebaseAuth.getInstance().e();
        t.b().d();
        final g.n.e.a.a.g_2 client = (g.n.e.a.a.g_2) g.n.e.a.a.t.c().a_4;
        if (client.b() != null) {
            client.d();
            if (client.f.get() != null) {
                client.a(((g.n.e.a.a.j_2) client.f.get()).b);
            }
        }
    }

    /**
     * context must be an Activity implementing LoginStateHolder. Otherwise a cast throws, is
     * swallowed, and activity or loginState stays null.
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
