// Stand-in for Remote Config's "defaults stored" success continuation (minified name; a = the instance).
package g.h.e.k0;

import com.google.android.gms.tasks.SuccessContinuation;

import g.h.b.b.m.j0;
import g.h.e.k0.r.k_2;

public class c {
    public static final SuccessContinuation<k_2, Void> a = new SuccessContinuation<k_2, Void>() {
        @Override
        public g.h.b.b.m.j_2<Void> then(k_2 container) {
            return j0.forResult(null);
        }
    };
}
