// Stand-in for a Firebase Auth internal: the API client requests go through (b = run a request).
package g.h.b.b.h.i;

import com.google.android.gms.tasks.Task;
import g.h.b.b.m.j0;

public class wg {
    public wg() {
    }

    public <R> Task<R> b(hj<R> request) {
        if (request == null) {
            return j0.forException(new NullPointerException("request"));
        }
        try {
            return request.a();
        } catch (RuntimeException ex) {
            return j0.forException(ex);
        }
    }
}
