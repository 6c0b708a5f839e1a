// Stand-in for Firebase Auth's delete-user callback (minified name), built by the app with the auth and the user;
// deleteUser() removes that local user (signing it out if current).
package g.h.e.r;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class r0 {
    public final FirebaseAuth auth;
    public final FirebaseUser user;

    public r0(FirebaseAuth auth, FirebaseUser user) {
        this.auth = auth;
        this.user = user;
    }

    public Task<Void> deleteUser() {
        return auth.deleteUser(user);
    }
}
