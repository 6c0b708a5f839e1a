// Stand-in for AndroidX WorkManager's OneTimeWorkRequest (and Builder o_2.a), under the minified names.
package l.e0;

import androidx.work.ListenableWorker;

public class o_2 extends v {
    protected o_2(v.a builder) {
        super(builder);
    }

    public static class a extends v.a {
        public a(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }

        @Override
        public o_2 a() {
            return new o_2(this);
        }
    }
}
