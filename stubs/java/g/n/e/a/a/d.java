// Stand-in for Twitter Kit's Logger (a = isLoggable).
package g.n.e.a.a;

import android.util.Log;

/** Logs at and above a minimum priority (INFO unless set). */
public class d {
    private final int minimumPriority;

    public d(int minimumPriority) {
        this.minimumPriority = minimumPriority;
    }

    public d() {
        this(Log.INFO);
    }

    public boolean a(int priority) {
        return priority >= minimumPriority;
    }
}
