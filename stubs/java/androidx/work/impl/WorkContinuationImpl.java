// Stand-in for AndroidX WorkManager's WorkContinuationImpl, as the app uses it to enqueue unique
// periodic work: new WorkContinuationImpl(manager, name, policy, requests, null).enqueue() enqueues.
package androidx.work.impl;

import java.util.ArrayList;
import java.util.List;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

public class WorkContinuationImpl {
    private final WorkManagerImpl workManager;
    private final String name;
    private final ExistingPeriodicWorkPolicy policy;
    private final List<WorkRequest> work;

    /**
     * Ignores parents, which WorkManager makes this work wait for; its policy there is an
     * ExistingWorkPolicy.
     */
    public WorkContinuationImpl(WorkManagerImpl workManager, String name, ExistingPeriodicWorkPolicy policy, List<? extends WorkRequest> work,
            List<WorkContinuationImpl> parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.work = new ArrayList<>(work);
    }

    public void enqueue() {
        workManager.enqueueUnique(name, policy == ExistingPeriodicWorkPolicy.KEEP, work);
    }
}
