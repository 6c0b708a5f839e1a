// Stand-in for kotlinx.coroutines' SupervisorJob: a child's failure does not
// cancel it or its other children.
package kotlinx.coroutines;

import kotlinx.coroutines.Job;

public class SupervisorJobImpl extends Job {
    public SupervisorJobImpl(Job parent) {
        super(parent);
    }

    @Override
    protected void childFailed(Throwable failure) {
    }
}
