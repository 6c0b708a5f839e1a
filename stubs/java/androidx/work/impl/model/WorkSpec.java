// Stand-in for AndroidX WorkManager's WorkSpec (what a work request describes); the app reaches it as
// WorkRequest.Builder field c and writes its constraints to field j.
package androidx.work.impl.model;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import java.util.Collections;

public final class WorkSpec {
    /**
     * WorkManager's WorkSpec stores the worker class name as a String and also has id and state
     * fields; this stub keeps the Class itself and has neither.
     */
    public final Class<? extends ListenableWorker> workerClass;
    public Data input = new Data(Collections.emptyMap());
    public long initialDelayMillis;
    /** Repeat interval; 0 for one-time work. */
    public long intervalMillis;
    public long flexMillis;
    public BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    public long backoffDelayMillis = 30_000L;
    /** The constraints. */
    public Constraints j = Constraints.NONE;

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
