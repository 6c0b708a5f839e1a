// Stand-in for Remote Config's ConfigCacheClient (reached by the app as FirebaseRemoteConfig.f, the defaults cache):
// c(container) stores a config container and hands it back in a task.
package g.h.e.k0.r;

import g.h.b.b.m.j0;
import g.h.b.b.m.j_2;

public class ConfigCacheClient {
    private k_2 container;

    public synchronized j_2<k_2> c(k_2 newContainer) {
        container = newContainer;
        return j0.forResult(newContainer);
    }

    public synchronized k_2 get() {
        return container;
    }
}
