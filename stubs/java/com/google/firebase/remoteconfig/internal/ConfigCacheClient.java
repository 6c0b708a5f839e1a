// Stand-in for Remote Config's ConfigCacheClient (reached by the app as FirebaseRemoteConfig.f, the defaults cache):
// c(container) stores a config container and hands it back in a task.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import g.h.b.b.m.j0;

public class ConfigCacheClient {
    private ConfigContainer container;

    /**
     * Memory only, whereas the real client also writes containers to disk.
     */
    public synchronized Task<ConfigContainer> c(ConfigContainer newContainer) {
        container = newContainer;
        return j0.forResult(newContainer);
    }

    public synchronized ConfigContainer get() {
        return container;
    }
}
