// Stand-in for AndroidX WorkManager's WorkRequest (and WorkRequest.Builder v.a), under the minified names.
package l.e0;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import l.e0.y.WorkSpec;

public abstract class v {
    public final UUID id;
    public final WorkSpec spec;
    public final Set<String> tags;

    protected v(v.a builder) {
        this.id = UUID.randomUUID();
        this.spec = new WorkSpec(builder.c);
        this.tags = Collections.unmodifiableSet(new LinkedHashSet<>(builder.d));
    }

    public UUID getId() {
        return id;
    }

    public abstract static class a {
        /** The work's description; c.j holds its constraints. */
        public WorkSpec c;
        /** The work's tags. */
        public Set<String> d = new LinkedHashSet<>();

        protected a(Class<? extends ListenableWorker> workerClass) {
            this.c = new WorkSpec(workerClass);
            this.d.add(workerClass.getName());
        }

        /** setBackoffCriteria. */
        public v.a d(l.e0.a policy, long delay, TimeUnit unit) {
            c.backoffPolicy = policy;
            c.backoffDelayMillis = unit.toMillis(delay);
            return this;
        }

        public v.a setInitialDelay(long delay, TimeUnit unit) {
            c.initialDelayMillis = unit.toMillis(delay);
            return this;
        }

        public v.a setInputData(Data data) {
            c.input = e.of(data);
            return this;
        }

        public v.a setConstraints(l.e0.c constraints) {
            c.j = constraints;
            return this;
        }

        public v.a addTag(String tag) {
            d.add(tag);
            return this;
        }

        /** build. */
        public abstract v a();
    }
}
