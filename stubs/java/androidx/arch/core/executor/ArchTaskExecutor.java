// Stand-in for AndroidX's ArchTaskExecutor (arch core).
package androidx.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** The shared executors: d runs on the main thread, e on a pool of background threads. */
public class ArchTaskExecutor {

    /** Main-thread executor. */
    public static final Executor d = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static final ExecutorService IO = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "arch_disk_io_" + count++);
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Background (I/O) executor. */
    public static final Executor e = IO;

    private ArchTaskExecutor() {
    }
}
