// Stand-in for AndroidX WorkManager's WorkSpec (what a work request describes); the app reaches it as
// WorkRequest.Builder field c and writes its constraints to field j.
package l.e0.y;

import androidx.work.ListenableWorker;

import java.util.Collections;

import l.e0.e;

public final class WorkSpec {
    public final Class<? extends ListenableWorker> workerClass;
    public e input = new e(Collections.emptyMap());
    public long initialDelayMillis;
    /** Repeat interval; 0 for one-time work. */
    public long intervalMillis;
    public long flexMillis;
    public l.e0.a backoffPolicy = l.e0.a.EXPONENTIAL;
    public long backoffDelayMillis = 30_000L;
    /** The constraints. */
    public l.e0.c j = l.e0.c.NONE;

    public WorkSpec(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }

    public WorkSpec(WorkSpec other) {
        this.workerClass = other.workerClass;
        this.input = other.input;
        this.initialDelayMillis = other.initialDelayMillis;
        this.intervalMillis = other.intervalMillis;
        this.flexMillis = other.flexMillis;
        this.backoffPolicy = other.backoffPolicy;
        this.backoffDelayMillis = other.backoffDelayMillis;
        this.j = other.j;
    }

    public boolean isPeriodic() {
        return intervalMillis > 0;
    }
}
