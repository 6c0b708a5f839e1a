// Stand-in for Firebase's FirebaseApp: c = getInstance, a = checkNotDeleted, field d = its component
// registry. Its context is the running Application.
package com.google.firebase;

import android.content.Context;
import com.google.firebase.components.ComponentRuntime;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final ComponentRuntime d = new ComponentRuntime();

    /**
     * Never throws, creating the app on first use; the library's getInstance throws
     * IllegalStateException before the default app is initialized.
     */
    public static synchronized FirebaseApp c() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public void a() {
        // never deleted
    }

    public String getName() {
        return "[DEFAULT]";
    }

    /**
     * The running Application (found through the framework's current ActivityThread), or null. Stand-ins that keep
     * state compare it to start afresh when a new Application (e.g. a new Robolectric test) is running.
     */
    public Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable ex) {
            return null;
        }
    }
}
