// Stand-in for Firebase Auth's FirebaseUser, under the minified name the app calls (H = display name, I = e-mail,
// K = photo URL, N = uid, S = the app name). FirebaseUser extends it.
package g.h.e.r;

import android.net.Uri;

public abstract class p_2 {
    protected final String uid;
    protected final String displayName;
    protected final String email;
    protected final String photoUrl;
    protected final String providerId;

    protected p_2(String uid, String displayName, String email, String photoUrl, String providerId) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.providerId = providerId;
    }

    public String H() {
        return displayName;
    }

    public String I() {
        return email;
    }

    public Uri K() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }

    public String N() {
        return uid;
    }

    public String S() {
        return "[DEFAULT]";
    }
}
