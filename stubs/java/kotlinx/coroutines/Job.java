// Stand-in for kotlinx.coroutines' Job: active until completed or cancelled;
// cancelling cancels its children; a failing child cancels its parent (see SupervisorJobImpl for the supervisor).
package kotlinx.coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import o.t.f_2;

public class Job extends o.t.a {
    /** The key jobs are found under in a context. */
    public static final f_2.b<Job> KEY = new f_2.b<Job>() {
    };

    private final Job parent;
    private final List<Job> children = new ArrayList<>();
    private final List<Runnable> completionHandlers = new ArrayList<>();
    private boolean cancelled;
    private boolean completed;
    private Throwable cause;

    public Job(Job parent) {
        super(KEY);
        this.parent = parent;
        if (parent != null) {
            parent.attach(this);
        }
    }

    private void attach(Job child) {
        boolean cancelNow;
        synchronized (this) {
            cancelNow = cancelled;
            if (!cancelNow) {
                children.add(child);
            }
        }
        if (cancelNow) {
            child.cancel();
        }
    }

    public synchronized boolean isActive() {
        return !cancelled && !completed;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized boolean isCompleted() {
        // True as soon as cancel runs; in kotlinx.coroutines a cancelled job is not complete while
        // it or its children still run.
        return completed || cancelled;
    }

    public synchronized Throwable getCancellationCause() {
        return cause;
    }

    public void cancel() {
        cancel(null);
    }

    /** Cancels this job and its children; handlers run once. */
    public void cancel(CancellationException reason) {
        cancelWith(reason != null ? reason : new CancellationException("Job was cancelled"));
    }

    private void cancelWith(Throwable reason) {
        List<Job> toCancel;
        List<Runnable> handlers;
        synchronized (this) {
            if (cancelled || completed) {
                return;
            }
            cancelled = true;
            cause = reason;
            toCancel = new ArrayList<>(children);
            children.clear();
            handlers = new ArrayList<>(completionHandlers);
            completionHandlers.clear();
        }
        for (Job child : toCancel) {
            child.cancel();
        }
        for (Runnable handler : handlers) {
            handler.run();
        }
        if (parent != null) {
            parent.detach(this);
        }
    }

    /** Marks the job done normally. */
    public void complete() {
        List<Runnable> handlers;
        synchronized (this) {
            if (cancelled || completed) {
                return;
            }
            // This completes at once, with children possibly still active; a kotlinx.coroutines
            // job waits for its children before it completes.
            completed = true;
            handlers = new ArrayList<>(completionHandlers);
            completionHandlers.clear();
        }
        for (Runnable handler : handlers) {
            handler.run();
        }
        if (parent != null) {
            parent.detach(this);
        }
    }

    /** Marks the job failed; a plain parent is cancelled with it, a supervisor is not. */
    public void fail(Throwable failure) {
        cancelWith(failure);
        if (parent != null && !(failure instanceof CancellationException)) {
            parent.childFailed(failure);
        }
    }

    protected void childFailed(Throwable failure) {
        fail(failure);
    }

    private synchronized void detach(Job child) {
        children.remove(child);
    }

    /** Runs the handler when the job completes or is cancelled (at once if it already has). */
    public void invokeOnCompletion(Runnable handler) {
        synchronized (this) {
            if (!cancelled && !completed) {
                completionHandlers.add(handler);
                return;
            }
        }
        handler.run();
    }
}
