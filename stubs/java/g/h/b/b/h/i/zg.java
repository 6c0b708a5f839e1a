// Stand-in for a Firebase Auth internal: the delete-user request (its callback removes the local user).
package g.h.b.b.h.i;

import g.h.b.b.m.j0;
import g.h.b.b.m.j_2;

public class zg extends hj<Void> {
    public zg() {
    }

    @Override
    protected j_2<Void> a() {
        if (user == null) {
            return j0.forException(new IllegalStateException("No user to delete"));
        }
        if (resultCallback == null) {
            return j0.forException(new IllegalStateException("No callback to delete the user with"));
        }
        return resultCallback.deleteUser();
    }
}
