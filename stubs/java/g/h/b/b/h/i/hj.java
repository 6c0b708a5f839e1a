// Stand-in for a Firebase Auth internal: one request to the auth backend, for a user, with the
// callbacks that do its local part (d = for this user, e = result callback, f = failure callback).
package g.h.b.b.h.i;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import g.h.e.r.r0;

public abstract class hj<R> {
    protected FirebaseUser user;
    protected r0 resultCallback;
    protected r0 failureCallback;

    public hj<R> d(FirebaseUser user) {
        this.user = user;
        return this;
    }

    public hj<R> e(r0 callback) {
        this.resultCallback = callback;
        return this;
    }

    public hj<R> f(r0 callback) {
        this.failureCallback = callback;
        return this;
    }

    /** Runs the request; the task completes with its outcome. */
    protected abstract Task<R> a();
}
