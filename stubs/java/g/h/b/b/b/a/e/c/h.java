// Stand-in for Google Sign-In's internal intent maker, under the minified name the app calls
// (static a = the sign-in intent for the options; nested a = its logger).
package g.h.b.b.b.a.e.c;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * The sign-in intent: started for a result, it comes back to the app's onActivityResult with the
 * request code the app gave. The result intent carries the account (a GoogleSignInAccount, under
 * EXTRA_ACCOUNT) and optionally a Status (EXTRA_STATUS); nothing is checked.
 */
public class h {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** Result extra: the signed-in GoogleSignInAccount. */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    /** Result extra: the Status of the sign-in (read when no account is given). */
    public static final String EXTRA_STATUS = "googleSignInStatus";
    /** Request extra: the server client id the ID token is for. */
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    /** Request extra: the scopes asked for. */
    public static final String EXTRA_SCOPES = "scopes";

    public static Intent a(Context context, GoogleSignInOptions options) {
        a.a("getSignInIntent()");
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SERVER_CLIENT_ID, options.v);
        String[] scopes = new String[options.q.size()];
        for (int index = 0; index < scopes.length; index++) {
            scopes[index] = options.q.get(index).getScopeUri();
        }
        intent.putExtra(EXTRA_SCOPES, scopes);
        return intent;
    }

    /** The sign-in logger. */
    public static class a {
        public static void a(String message) {
            Log.d("GoogleSignInCommon", message);
        }
    }
}
