// Stand-in for Remote Config's FirebaseRemoteConfig, under its real name; the same instance as g.h.e.k0.j_2.e()
// (real names call the minified twins).
package com.google.firebase.remoteconfig;

import android.content.Context;

import g.h.e.k0.j_2;

public class FirebaseRemoteConfig extends j_2 {
    public FirebaseRemoteConfig(Context context) {
        super(context);
    }

    public static FirebaseRemoteConfig getInstance() {
        return (FirebaseRemoteConfig) e();
    }

    public boolean getBoolean(String key) {
        return c(key);
    }

    public long getLong(String key) {
        return d(key);
    }

    public String getString(String key) {
        return f(key);
    }
}
