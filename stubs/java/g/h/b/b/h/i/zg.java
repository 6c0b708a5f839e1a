// Stand-in for a Firebase Auth internal: the delete-user request (its callback removes the local user).
package g.h.b.b.h.i;

import com.google.android.gms.tasks.Task;
import g.h.b.b.m.j0;

public class zg extends hj<Void> {
    public zg() {
    }

    @Override
    protected Task<Void> a() {
        if (user == null) {
            return j0.forException(new IllegalStateException("No user to delete"));
        }
        if (resultCallback == null) {
            return j0.forException(new IllegalStateException("No callback to delete the user with"));
        }
        return resultCallback.deleteUser();
    }
}
