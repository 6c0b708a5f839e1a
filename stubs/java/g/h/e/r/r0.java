// Stand-in for Firebase Auth's delete-user callback (minified name), built by the app with the auth and the user;
// deleteUser() removes that local user (signing it out if current).
package g.h.e.r;

import com.google.firebase.auth.FirebaseAuth;

import g.h.b.b.m.j_2;

public class r0 {
    public final FirebaseAuth auth;
    public final p_2 user;

    public r0(FirebaseAuth auth, p_2 user) {
        this.auth = auth;
        this.user = user;
    }

    public j_2<Void> deleteUser() {
        return auth.deleteUser(user);
    }
}
