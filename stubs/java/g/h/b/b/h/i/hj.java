// Stand-in for a Firebase Auth internal: one request to the auth backend, for a user, with the
// callbacks that do its local part (d = for this user, e = result callback, f = failure callback).
package g.h.b.b.h.i;

import g.h.b.b.m.j_2;
import g.h.e.r.p_2;
import g.h.e.r.r0;

public abstract class hj<R> {
    protected p_2 user;
    protected r0 resultCallback;
    protected r0 failureCallback;

    public hj<R> d(p_2 user) {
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
    protected abstract j_2<R> a();
}
