// Stand-in for Firestore's Util holder (minified name); b = the continuation that turns a write's task into a
// Task<Void>, passing a failure on.
package g.h.e.a0.n0;

import com.google.android.gms.tasks.Continuation;

import g.h.b.b.m.j_2;

public class u {
    public static final Continuation<Void, Void> b = new Continuation<Void, Void>() {
        @Override
        public Void then(j_2<Void> task) throws Exception {
            if (!task.t()) {
                throw task.o();
            }
            return null;
        }
    };
}
