// Stand-in for Twitter Kit's AuthState (not named by the app): the login in progress (a = its AuthHandler).
package com.twitter.sdk.android.core.identity;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

public class AuthState {
    /**
     * Never cleared here, so once a login starts every later one is refused; Twitter Kit clears it
     * when the result comes back.
     */
    public final AtomicReference<AuthHandler> a = new AtomicReference<>(null);

    /** Starts the handler's login unless one is already in progress. */
    public boolean b(Activity activity, AuthHandler handler) {
        if (a.get() != null) {
            return false;
        }
        boolean started = handler.b(activity);
        if (started && !a.compareAndSet(null, handler)) {
            return false;
        }
        return started;
    }
}
