// Stand-in for AndroidX WorkManager's OneTimeWorkRequest (and Builder).
package androidx.work;

/**
 * Lacks WorkManager's static from() helpers.
 */
public class OneTimeWorkRequest extends WorkRequest {

    OneTimeWorkRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends WorkRequest.Builder {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }

        @Override
        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
