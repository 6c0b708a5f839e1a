// Stand-in for Firestore's Util holder (minified name); b = the continuation that turns a write's task into a
// Task<Void>, passing a failure on.
package g.h.e.a0.n0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class u {
    public static final Continuation<Void, Void> b = new Continuation<Void, Void>() {
        @Override
        public Void then(Task<Void> task) throws Exception {
            if (!task.isSuccessful()) {
                throw task.getException();
            }
            return null;
        }
    };
}
