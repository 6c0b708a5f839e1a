// Stand-in for AndroidX WorkManager's WorkRequest (and WorkRequest.Builder).
package androidx.work;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class WorkRequest {
    public final UUID id;
    public final WorkSpec spec;
    public final Set<String> tags;

    protected WorkRequest(WorkRequest.Builder builder) {
        this.id = UUID.randomUUID();
        this.spec = new WorkSpec(builder.c);
        this.tags = Collections.unmodifiableSet(new LinkedHashSet<>(builder.d));
    }

    public UUID getId() {
        return id;
    }

    public abstract static class Builder {
        /** The work's description; c.j holds its constraints. */
        public WorkSpec c;
        /** The work's tags. */
        public Set<String> d = new LinkedHashSet<>();

        protected Builder(Class<? extends ListenableWorker> workerClass) {
            this.c = new WorkSpec(workerClass);
            this.d.add(workerClass.getName());
        }

        public WorkRequest.Builder setBackoffCriteria(BackoffPolicy policy, long delay, TimeUnit unit) {
            c.backoffPolicy = policy;
            // Stored as given; WorkManager clamps the backoff delay to between ten seconds and
            // five hours.
            c.backoffDelayMillis = unit.toMillis(delay);
            return this;
        }

        public WorkRequest.Builder setInitialDelay(long delay, TimeUnit unit) {
            c.initialDelayMillis = unit.toMillis(delay);
            return this;
        }

        public WorkRequest.Builder setInputData(Data data) {
            c.input = data != null ? data : new Data(java.util.Collections.emptyMap());
            return this;
        }

        public WorkRequest.Builder setConstraints(Constraints constraints) {
            c.j = constraints;
            return this;
        }

        public WorkRequest.Builder addTag(String tag) {
            d.add(tag);
            return this;
        }

        public abstract WorkRequest build();
    }
}
