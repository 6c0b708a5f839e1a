// Stand-in for InstantSearch's Sequencer, under the name the app calls: b = the number of slots,
// a.a = the slots (each an atomic reference to a running search job, or null). A search takes a
// free slot while it runs; cancelling a slot's job stops its result from being used.
package g.b.b.a.d;

import kotlinx.atomicfu.AtomicRef;
import kotlinx.coroutines.Job;

public final class e {

    /** The slots holder (an atomic array). */
    public static final class Slots {

        public final AtomicRef<Job>[] a;

        @SuppressWarnings("unchecked")
        Slots(int size) {
            a = new AtomicRef[size];
            for (int index = 0; index < size; index++) {
                a[index] = new AtomicRef<>(null);
            }
        }
    }

    public final Slots a;
    public final int b;

    public e(int maxOperations) {
        this.b = Math.max(1, maxOperations);
        this.a = new Slots(b);
    }

    public e() {
        this(5);
    }

    /** Puts the job in a free slot (cancelling the oldest when none is free); returns the slot. */
    public synchronized int start(Job job) {
        for (int index = 0; index < b; index++) {
            if (a.a[index].compareAndSet(null, job)) {
                return index;
            }
        }
        Job previous = a.a[0].getAndSet(job);
        if (previous != null) {
            previous.cancel();
        }
        return 0;
    }

    /** Frees the slot if it still holds the job. */
    public void finish(int slot, Job job) {
        a.a[slot].compareAndSet(job, null);
    }

    /** Cancels every running job. */
    public void cancelAll() {
        for (int index = 0; index < b; index++) {
            Job job = a.a[index].getAndSet(null);
            if (job != null) {
                job.cancel();
            }
        }
    }
}
