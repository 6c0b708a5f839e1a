// Stand-in for AndroidX WorkManager's WorkInfo (field b is the state).
package androidx.work;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Carries no output data or progress, unlike WorkManager's WorkInfo.
 */
public final class WorkInfo {
    public final UUID id;
    public final WorkInfo.State b;
    public final Set<String> tags;
    public final int runAttemptCount;

    public WorkInfo(UUID id, WorkInfo.State state, Set<String> tags, int runAttemptCount) {
        this.id = id;
        this.b = state;
        this.tags = Collections.unmodifiableSet(new HashSet<>(tags));
        this.runAttemptCount = runAttemptCount;
    }

    @Override
    public String toString() {
        return "WorkInfo{" + id + ", " + b + ", " + tags + "}";
    }

    public enum State {
        ENQUEUED,
        RUNNING,
        SUCCEEDED,
        FAILED,
        BLOCKED,
        CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }
}
