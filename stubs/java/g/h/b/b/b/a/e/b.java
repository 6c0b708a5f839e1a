// Stand-in for Google Sign-In's GoogleSignInResult, under the minified name the app calls (p = status, q = account).
package g.h.b.b.b.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b {
    public final Status p;
    public final GoogleSignInAccount q;

    public b(GoogleSignInAccount account, Status status) {
        this.q = account;
        this.p = status;
    }
}
