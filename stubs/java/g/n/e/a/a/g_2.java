// Stand-in for Twitter Kit's SessionManager (b = getActiveSession, d = clearActiveSession, a = clearSession(id);
// field f = the active session).
package g.n.e.a.a;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class g_2 {
    public final AtomicReference<v> f = new AtomicReference<>();
    private final Map<Long, v> sessions = new LinkedHashMap<>();

    public synchronized v b() {
        return f.get();
    }

    /** Makes the session active and keeps it. */
    public synchronized void e(v session) {
        if (session == null) {
            throw new IllegalArgumentException("Session must not be null!");
        }
        sessions.put(session.b, session);
        f.set(session);
    }

    public synchronized void d() {
        v active = f.getAndSet(null);
        if (active != null) {
            sessions.remove(active.b);
        }
    }

    public synchronized void a(long id) {
        v active = f.get();
        if (active != null && active.b == id) {
            f.set(null);
        }
        sessions.remove(id);
    }
}
