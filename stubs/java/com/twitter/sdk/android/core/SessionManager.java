// Stand-in for Twitter Kit's SessionManager (b = getActiveSession, d = clearActiveSession, a = clearSession(id);
// field f = the active session).
package com.twitter.sdk.android.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class SessionManager {
    public final AtomicReference<TwitterSession> f = new AtomicReference<>();
    /**
     * Kept in memory only, unlike Twitter Kit's session manager, which also saves sessions in
     * shared preferences so they survive a restart.
     */
    private final Map<Long, TwitterSession> sessions = new LinkedHashMap<>();

    public synchronized TwitterSession b() {
        return f.get();
    }

    /** Makes the session active and keeps it. */
    public synchronized void e(TwitterSession session) {
        if (session == null) {
            throw new IllegalArgumentException("Session must not be null!");
        }
        sessions.put(session.b, session);
        f.set(session);
    }

    public synchronized void d() {
        TwitterSession active = f.getAndSet(null);
        if (active != null) {
            sessions.remove(active.b);
        }
    }

    public synchronized void a(long id) {
        TwitterSession active = f.get();
        if (active != null && active.b == id) {
            f.set(null);
        }
        sessions.remove(id);
    }
}
