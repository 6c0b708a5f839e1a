// Stand-in for AndroidX WorkManager's OneTimeWorkRequest (and Builder), the real-named face of l.e0.o_2.
package androidx.work;

import l.e0.o_2;

public class OneTimeWorkRequest extends o_2 {
    OneTimeWorkRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends o_2.a {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }

        public OneTimeWorkRequest build() {
            return (OneTimeWorkRequest) a();
        }

        @Override
        public OneTimeWorkRequest a() {
            return new OneTimeWorkRequest(this);
        }
    }
}
