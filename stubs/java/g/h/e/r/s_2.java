// Stand-in for Firebase Auth's GoogleAuthCredential, under the minified name the app builds (idToken, accessToken).
package g.h.e.r;

import com.google.firebase.auth.AuthCredential;

public class s_2 extends AuthCredential {
    public s_2(String idToken, String accessToken) {
        super("google.com", idToken != null ? idToken : accessToken);
    }
}
