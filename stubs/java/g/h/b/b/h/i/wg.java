// Stand-in for a Firebase Auth internal: the API client requests go through (b = run a request).
package g.h.b.b.h.i;

import g.h.b.b.m.j0;
import g.h.b.b.m.j_2;

public class wg {
    public wg() {
    }

    public <R> j_2<R> b(hj<R> request) {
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
