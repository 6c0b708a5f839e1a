// Stand-in for Remote Config's set-settings job (minified name): run through Tasks.call, it applies the settings.
package g.h.e.k0;

import java.util.concurrent.Callable;

public class a implements Callable<Void> {
    private final j_2 remoteConfig;
    private final o_2 settings;

    public a(j_2 remoteConfig, o_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.setConfigSettings(settings);
        return null;
    }
}
