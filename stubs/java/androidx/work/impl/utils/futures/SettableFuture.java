// Stand-in for AndroidX WorkManager's SettableFuture (the future getWorkInfosForUniqueWork returns).
package androidx.work.impl.utils.futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * This implements only Future. WorkManager's SettableFuture is a ListenableFuture with
 * addListener, so here callers can only block in get or poll isDone.
 */
public class SettableFuture<V> implements Future<V> {
    private V value;
    private Throwable failure;
    private boolean done;
    private boolean cancelled;

    public synchronized boolean set(V value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        notifyAll();
        return true;
    }

    /**
     * A null failure is accepted here, and get then returns null. The library's setException
     * rejects null with a NullPointerException.
     */
    public synchronized boolean setException(Throwable failure) {
        if (done) {
            return false;
        }
        this.failure = failure;
        done = true;
        notifyAll();
        return true;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (done) {
            return false;
        }
        cancelled = true;
        done = true;
        notifyAll();
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
