// Stand-in for AndroidX WorkManager's WorkContinuationImpl, as the app uses it to enqueue unique
// periodic work: new g_2(manager, name, policy, requests, null).a() enqueues.
package l.e0.y;

import java.util.ArrayList;
import java.util.List;

import l.e0.v;

public class g_2 {
    private final l_2 workManager;
    private final String name;
    private final l.e0.g_2 policy;
    private final List<v> work;

    public g_2(l_2 workManager, String name, l.e0.g_2 policy, List<? extends v> work,
            List<g_2> parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.work = new ArrayList<>(work);
    }

    /** enqueue. */
    public void a() {
        workManager.enqueueUnique(name, policy == l.e0.g_2.KEEP, work);
    }
}
