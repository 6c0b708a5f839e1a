// Stand-in for Twitter Kit's TwitterAuthClient (a_4 = the auth state, b = session manager, c = auth config;
// a = authorize). A successful login makes its session the active one before the app's callback hears it.
package g.n.e.a.a.w;

import android.app.Activity;
import android.util.Log;

import g.n.e.a.a.c;
import g.n.e.a.a.g_2;
import g.n.e.a.a.i;
import g.n.e.a.a.o_2;
import g.n.e.a.a.u;
import g.n.e.a.a.v;

public class j_2 {
    public final AuthState a_4 = new AuthState();
    public final g_2 b;
    public final o_2 c;

    public j_2(g_2 sessionManager, o_2 authConfig) {
        this.b = sessionManager;
        this.c = authConfig;
    }

    public void a(Activity activity, final c<v> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        if (activity.isFinishing()) {
            Log.e("Twitter", "Cannot authorize, activity is finishing.");
            return;
        }
        c<v> storing = new c<v>() {
            @Override
            public void c(u error) {
                callback.c(error);
            }

            @Override
            public void d(i<v> result) {
                b.e(result.a);
                callback.d(result);
            }
        };
        if (!a_4.b(activity, new a(c, storing, o_2.REQUEST_CODE))) {
            Log.e("Twitter", "Authorize already in progress");
        }
    }
}
