// Stand-in for kotlinx.coroutines' Dispatchers (a = Default): a pool of
// background threads.
package kotlinx.coroutines;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineDispatcher;
import o.t.f_2;

public final class Dispatchers {
    /** Default: background threads. */
    public static final CoroutineDispatcher a = new PoolDispatcher();

    private Dispatchers() {
    }

    private static final class PoolDispatcher extends CoroutineDispatcher {
        private final AtomicInteger count = new AtomicInteger();
        /**
         * A plain fixed pool of max(2, cores) threads, unlike kotlinx.coroutines, whose Default
         * dispatcher runs on a work-stealing scheduler that it shares with IO.
         */
        private final ExecutorService pool = Executors.newFixedThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
                    Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });

        @Override
        public void dispatch(f_2 context, Runnable block) {
            pool.execute(block);
        }

        @Override
        public String toString() {
            return "Dispatchers.Default";
        }
    }
}
