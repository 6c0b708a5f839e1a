// Stand-in for Remote Config's "defaults stored" success continuation (minified name; a = the instance).
package g.h.e.k0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import g.h.b.b.m.j0;

public class c {
    public static final SuccessContinuation<ConfigContainer, Void> a = new SuccessContinuation<ConfigContainer, Void>() {
        @Override
        public Task<Void> then(ConfigContainer container) {
            return j0.forResult(null);
        }
    };
}
