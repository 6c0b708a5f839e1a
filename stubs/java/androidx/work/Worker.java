// Stand-in for AndroidX WorkManager's Worker: doWork() runs on a background thread of the work manager.
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    public abstract ListenableWorker.Result doWork();
}
