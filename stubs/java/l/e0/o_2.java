// Stand-in for AndroidX WorkManager's OneTimeWorkRequest (and Builder o_2.a), under the minified names.
package l.e0;

import androidx.work.ListenableWorker;
import androidx.work.WorkRequest;

public class o_2 extends WorkRequest {
    protected o_2(WorkRequest.a builder) {
        super(builder);
    }

    public static class a extends WorkRequest.a {
        public a(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }

        @Override
        public o_2 a() {
            return new o_2(this);
        }
    }
}
