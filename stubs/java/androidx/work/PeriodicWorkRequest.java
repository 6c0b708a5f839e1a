// Stand-in for AndroidX WorkManager's PeriodicWorkRequest (and Builder PeriodicWorkRequest.a).
package androidx.work;

import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

public class PeriodicWorkRequest extends WorkRequest {
    /** The shortest repeat interval WorkManager allows. */
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    protected PeriodicWorkRequest(WorkRequest.a builder) {
        super(builder);
    }

    public static class a extends WorkRequest.a {
        public a(Class<? extends ListenableWorker> workerClass, long repeatInterval,
                TimeUnit repeatUnit, long flexInterval, TimeUnit flexUnit) {
            super(workerClass);
            c.intervalMillis = Math.max(MIN_PERIODIC_INTERVAL_MILLIS, repeatUnit.toMillis(repeatInterval));
            c.flexMillis = Math.min(c.intervalMillis, flexUnit.toMillis(flexInterval));
        }

        @Override
        public PeriodicWorkRequest a() {
            return new PeriodicWorkRequest(this);
        }
    }
}
