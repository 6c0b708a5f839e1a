// Stand-in for Firebase Auth's TwitterAuthCredential, under the minified name the app builds (token, secret).
package g.h.e.r;

import com.google.firebase.auth.AuthCredential;

public class a0 extends AuthCredential {
    public final String secret;

    public a0(String token, String secret) {
        super("twitter.com", token);
        this.secret = secret;
    }
}
