// Stand-in for AndroidX WorkManager's WorkManagerImpl: getInstance(Context), enqueue(request),
// work infos for a unique name. Work runs for real: the worker class is created by
// reflection with (Context, WorkerParameters) and its doWork() runs on a background thread once its
// delay has passed and its network constraint is met; periodic work runs again after its interval.
package androidx.work.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import androidx.work.*;
import androidx.work.WorkInfo.State;
import androidx.work.impl.utils.futures.SettableFuture;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps all work in memory only, so nothing outlives the process, unlike WorkManager, which stores
 * work in a database and reschedules it after a restart; no job ever enters BLOCKED here.
 */
public class WorkManagerImpl extends WorkManager {
    private static final String TAG = "WorkManager";
    /** How long work waits before its network constraint is checked again. */
    private static final long CONSTRAINT_RETRY_MILLIS = 30_000L;

    private static final Object INSTANCE_LOCK = new Object();
    private static WorkManagerImpl instance;
    /** Application contexts of earlier app runs; work enqueued through them is dropped. */
    private static final Map<Context, Boolean> earlier = new WeakHashMap<>();
    private static Method idleMainLooper;
    private static boolean idleMainLooperLooked;

    private final Context context;
    private final ScheduledExecutorService timer;
    private final ExecutorService runners;
    private final Map<java.util.UUID, Job> jobs = new LinkedHashMap<>();
    private final Map<String, List<Job>> unique = new LinkedHashMap<>();
    private boolean shutDown;

    private static final class Job {
        final WorkRequest request;
        final boolean periodic;
        State state = State.ENQUEUED;
        long dueAt;
        int runAttemptCount;
        ScheduledFuture<?> timerTask;
        ListenableWorker worker;

        Job(WorkRequest request) {
            this.request = request;
            this.periodic = request.spec.isPeriodic();
        }
    }

    protected WorkManagerImpl(Context context) {
        this(context, false);
    }

    private WorkManagerImpl(Context context, boolean stale) {
        this.context = context;
        this.shutDown = stale;
        this.timer = stale ? null : Executors.newSingleThreadScheduledExecutor(threads("WorkManager-timer"));
        this.runners = stale ? null : Executors.newCachedThreadPool(threads("WorkManager-worker"));
    }

    private static ThreadFactory threads(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    /**
     * One manager per application: a new application context (a new app run, as in a
     * new test) replaces the manager and cancels the earlier one's work.
     */
    public static WorkManagerImpl getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        WorkManagerImpl old = null;
        WorkManagerImpl result;
        synchronized (INSTANCE_LOCK) {
            if (instance != null && instance.context == app) {
                return instance;
            }
            if (earlier.containsKey(app)) {
                return new WorkManagerImpl(app, true);
            }
            old = instance;
            if (old != null) {
                earlier.put(old.context, Boolean.TRUE);
            }
            instance = new WorkManagerImpl(app);
            result = instance;
        }
        if (old != null) {
            old.shutDown();
        }
        return result;
    }

    /** The current manager, or null if none was made yet. */
    public static WorkManagerImpl current() {
        synchronized (INSTANCE_LOCK) {
            return instance;
        }
    }

    @Override
    public void enqueue(WorkRequest request) {
        synchronized (this) {
            insert(request);
        }
    }

    /** Enqueues work under a unique name; with keep, unfinished work of that name stays instead. */
    void enqueueUnique(String name, boolean keep, List<? extends WorkRequest> requests) {
        List<Job> toStop = new ArrayList<>();
        synchronized (this) {
            List<Job> named = unique.computeIfAbsent(name, key -> new ArrayList<>());
            boolean unfinished = false;
            for (Job job : named) {
                unfinished |= !job.state.isFinished();
            }
            if (keep && unfinished) {
                return;
            }
            for (Job job : named) {
                if (cancel(job)) {
                    toStop.add(job);
                }
            }
            named.clear();
            for (WorkRequest request : requests) {
                named.add(insert(request));
            }
        }
        stopWorkers(toStop);
    }

    /** The future is already complete. */
    @Override
    public SettableFuture<List<WorkInfo>> getWorkInfosForUniqueWork(String uniqueWorkName) {
        SettableFuture<List<WorkInfo>> future = new SettableFuture<>();
        List<WorkInfo> infos = new ArrayList<>();
        synchronized (this) {
            List<Job> named = unique.get(uniqueWorkName);
            if (named != null) {
                for (Job job : named) {
                    infos.add(info(job));
                }
            }
        }
        future.set(infos);
        return future;
    }


    @Override
    public synchronized List<WorkInfo> getAllWorkInfos() {
        List<WorkInfo> infos = new ArrayList<>();
        for (Job job : jobs.values()) {
            infos.add(info(job));
        }
        return infos;
    }

    @Override
    public void cancelUniqueWork(String uniqueWorkName) {
        List<Job> toStop = new ArrayList<>();
        synchronized (this) {
            List<Job> named = unique.get(uniqueWorkName);
            if (named != null) {
                for (Job job : named) {
                    if (cancel(job)) {
                        toStop.add(job);
                    }
                }
            }
        }
        stopWorkers(toStop);
    }

    @Override
    public void cancelAllWork() {
        List<Job> toStop = new ArrayList<>();
        synchronized (this) {
            for (Job job : jobs.values()) {
                if (cancel(job)) {
                    toStop.add(job);
                }
            }
        }
        stopWorkers(toStop);
    }

    /** See WorkManager.awaitIdle. */
    public boolean waitUntilIdle(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        boolean mainThread = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
        while (true) {
            if (mainThread) {
                idleMainLooper();
            }
            synchronized (this) {
                if (isIdle()) {
                    return true;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    wait(Math.min(left, mainThread ? 10 : 100));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
    }

    /** See WorkManager.runDelayedWorkNow. */
    public synchronized int makeDelayedWorkDue() {
        int count = 0;
        for (Job job : jobs.values()) {
            if (job.state == State.ENQUEUED && job.timerTask != null
                    && job.dueAt > System.currentTimeMillis()) {
                job.timerTask.cancel(false);
                schedule(job, 0);
                count++;
            }
        }
        return count;
    }

    private boolean isIdle() {
        long now = System.currentTimeMillis();
        for (Job job : jobs.values()) {
            if (job.state == State.RUNNING || (job.state == State.ENQUEUED && job.dueAt <= now)) {
                return false;
            }
        }
        return true;
    }

    private Job insert(WorkRequest request) {
        Job job = new Job(request);
        jobs.put(request.id, job);
        schedule(job, request.spec.initialDelayMillis);
        return job;
    }

    private void schedule(Job job, long delayMillis) {
        if (shutDown) {
            return;
        }
        job.dueAt = System.currentTimeMillis() + delayMillis;
        job.timerTask = timer.schedule(() -> dispatch(job), delayMillis, TimeUnit.MILLISECONDS);
    }

    private void dispatch(Job job) {
        synchronized (this) {
            if (job.state != State.ENQUEUED || shutDown) {
                return;
            }
            job.timerTask = null;
            if (!constraintsMet(job)) {
                // Unmet network constraints are simply checked again every 30 seconds, while
                // WorkManager reacts when the network changes.
                schedule(job, CONSTRAINT_RETRY_MILLIS);
                notifyAll();
                return;
            }
            job.state = State.RUNNING;
            notifyAll();
        }
        runners.execute(() -> run(job));
    }

    /**
     * Only the network type is checked; charging, device idle, battery-not-low and storage-not-low
     * are ignored here, though WorkManager honours them.
     */
    private boolean constraintsMet(Job job) {
        if (job.request.spec.j.requiredNetworkType == NetworkType.NOT_REQUIRED) {
            return true;
        }
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                return false;
            }
            return job.request.spec.j.requiredNetworkType != NetworkType.UNMETERED
                    || !manager.isActiveNetworkMetered();
        } catch (RuntimeException e) {
            return true;
        }
    }

    private void run(Job job) {
        ListenableWorker worker;
        try {
            WorkerParameters parameters = new WorkerParameters(job.request.id,
                    job.request.spec.input, job.request.tags, job.runAttemptCount);
            // Built straight by reflection on this constructor; WorkManager goes through its
            // configured WorkerFactory, whose default does the same lookup.
            worker = job.request.spec.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, parameters);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e(TAG, "Could not create worker " + job.request.spec.workerClass.getName(), e);
            finish(job, false);
            return;
        }
        synchronized (this) {
            if (job.state != State.RUNNING) {
                return;
            }
            job.worker = worker;
        }
        boolean success = false;
        try {
            // Only Worker subclasses can run: any other ListenableWorker fails this cast and
            // counts as a failed run, while WorkManager calls startWork() on any ListenableWorker.
            ListenableWorker.Result result = ((Worker) worker).doWork();
            success = result != null && result.isSuccess();
        } catch (Throwable e) {
            Log.e(TAG, "Worker " + worker.getClass().getName() + " failed", e);
        }
        finish(job, success);
    }

    private synchronized void finish(Job job, boolean success) {
        job.worker = null;
        if (job.state == State.RUNNING) {
            job.runAttemptCount++;
            if (job.periodic) {
                job.state = State.ENQUEUED;
                // The request's flexMillis is never used here; WorkManager runs periodic work
                // within the flex part at the end of each interval.
                schedule(job, job.request.spec.intervalMillis);
            } else {
                job.state = success ? State.SUCCEEDED : State.FAILED;
            }
        }
        notifyAll();
    }

    /** Marks unfinished work cancelled; true when its worker must be told to stop. */
    private boolean cancel(Job job) {
        if (job.state.isFinished()) {
            return false;
        }
        job.state = State.CANCELLED;
        if (job.timerTask != null) {
            job.timerTask.cancel(false);
            job.timerTask = null;
        }
        notifyAll();
        return job.worker != null;
    }

    private static void stopWorkers(List<Job> toStop) {
        for (Job job : toStop) {
            ListenableWorker worker = job.worker;
            if (worker != null) {
                worker.stop();
            }
        }
    }

    private void shutDown() {
        List<Job> toStop = new ArrayList<>();
        synchronized (this) {
            for (Job job : jobs.values()) {
                if (cancel(job)) {
                    toStop.add(job);
                }
            }
            shutDown = true;
        }
        stopWorkers(toStop);
        if (timer != null) {
            timer.shutdownNow();
            runners.shutdown();
        }
    }

    private static WorkInfo info(Job job) {
        return new WorkInfo(job.request.id, job.state, job.request.tags, job.runAttemptCount);
    }

    /** Runs the main looper's due tasks when under Robolectric (found by reflection). */
    private static void idleMainLooper() {
        if (!idleMainLooperLooked) {
            idleMainLooperLooked = true;
            try {
                idleMainLooper = Class.forName("org.robolectric.shadows.ShadowLooper")
                        .getMethod("idleMainLooper");
            } catch (ReflectiveOperationException | LinkageError e) {
                idleMainLooper = null;
            }
        }
        if (idleMainLooper != null) {
            try {
                idleMainLooper.invoke(null);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "Could not run the main looper", e);
            }
        }
    }
}
