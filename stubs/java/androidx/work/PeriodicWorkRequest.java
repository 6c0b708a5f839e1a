// Stand-in for AndroidX WorkManager's PeriodicWorkRequest (and its Builder).
package androidx.work;

import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

public class PeriodicWorkRequest extends WorkRequest {
    /** The shortest repeat interval WorkManager allows. */
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    protected PeriodicWorkRequest(WorkRequest.Builder builder) {
        super(builder);
    }

    public static class Builder extends WorkRequest.Builder {
        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval,
                TimeUnit repeatUnit, long flexInterval, TimeUnit flexUnit) {
            super(workerClass);
            c.intervalMillis = Math.max(MIN_PERIODIC_INTERVAL_MILLIS, repeatUnit.toMillis(repeatInterval));
            // Flex is only capped at the interval here; WorkManager also raises it to at least
            // five minutes.
            c.flexMillis = Math.min(c.intervalMillis, flexUnit.toMillis(flexInterval));
        }

        @Override
        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
