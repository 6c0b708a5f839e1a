// Stand-in for AndroidX WorkManager's PeriodicWorkRequest (and Builder q_2.a), under the minified names.
package l.e0;

import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

public class q_2 extends v {
    /** The shortest repeat interval WorkManager allows. */
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    protected q_2(v.a builder) {
        super(builder);
    }

    public static class a extends v.a {
        public a(Class<? extends ListenableWorker> workerClass, long repeatInterval,
                TimeUnit repeatUnit, long flexInterval, TimeUnit flexUnit) {
            super(workerClass);
            c.intervalMillis = Math.max(MIN_PERIODIC_INTERVAL_MILLIS, repeatUnit.toMillis(repeatInterval));
            c.flexMillis = Math.min(c.intervalMillis, flexUnit.toMillis(flexInterval));
        }

        @Override
        public q_2 a() {
            return new q_2(this);
        }
    }
}
