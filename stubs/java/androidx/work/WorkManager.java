// Stand-in for AndroidX WorkManager. The engine is WorkManagerImpl; this class is its
// real-named face plus static helpers that let tests wait for enqueued work.
package androidx.work;

import android.content.Context;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;
import java.util.concurrent.Future;

public abstract class WorkManager {
    public static WorkManager getInstance(Context context) {
        return WorkManagerImpl.getInstance(context);
    }

    /**
     * Returns nothing here, while WorkManager's enqueue and cancel methods return an Operation.
     */
    public abstract void enqueue(WorkRequest request);

    public abstract Future<List<WorkInfo>> getWorkInfosForUniqueWork(String uniqueWorkName);

    public abstract List<WorkInfo> getAllWorkInfos();

    public abstract void cancelUniqueWork(String uniqueWorkName);

    public abstract void cancelAllWork();

    /**
     * Waits until no work is running and none is due now (work whose delay has not passed yet is
     * not waited for). Called on the main thread, it keeps running the main looper's due tasks
     * meanwhile, so workers waiting on main-thread callbacks can finish. True when idle.
     */
    public static boolean awaitIdle(long timeoutMillis) {
        WorkManagerImpl current = WorkManagerImpl.current();
        return current == null || current.waitUntilIdle(timeoutMillis);
    }

    /** Makes every waiting piece of work (initial delays, periodic intervals) due now. */
    public static int runDelayedWorkNow() {
        WorkManagerImpl current = WorkManagerImpl.current();
        return current == null ? 0 : current.makeDelayedWorkDue();
    }
}
