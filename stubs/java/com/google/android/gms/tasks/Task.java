// Stand-in for Play services' Task: completes once with a result or an exception and hands itself to its
// listeners and continuations on their executors.
package com.google.android.gms.tasks;

import android.app.Activity;

import g.h.b.b.m.j0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class Task<T> {
    private final Object lock = new Object();
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /** Completes the task once; later calls are ignored. Waiting listeners are handed to their executors. */
    protected boolean complete(T value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    /** Runs the action on the executor once the task is complete (at once if it already is). */
    private void whenComplete(final Executor executor, final Runnable action) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                executor.execute(action);
            }
        };
        synchronized (lock) {
            if (!complete) {
                waiting.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public T getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A plain RuntimeException wraps the failure, where the real Task throws
                // RuntimeExecutionException, so a catch of that type never matches here.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public <X extends Exception> T getResult(Class<X> type) throws X {
        Exception error = getException();
        if (error != null && type.isInstance(error)) {
            throw type.cast(error);
        }
        return getResult();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<T> addOnCompleteListener(Executor executor, final OnCompleteListener<? super T> listener) {
        final Task<T> task = this;
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                ((OnCompleteListener) listener).onComplete(task);
            }
        });
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<? super T> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /** Activity-scoped: delivered on the main looper unless the activity is gone by then. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<T> addOnCompleteListener(final Activity activity, final OnCompleteListener<? super T> listener) {
        final Task<T> task = this;
        whenComplete(TaskExecutors.MAIN_THREAD, new Runnable() {
            @Override
            public void run() {
                // Checked only once the result is being delivered. The real Task drops
                // activity-scoped listeners when the activity stops, so a stopped but undestroyed
                // activity still hears them here.
                if (activity == null || !activity.isDestroyed()) {
                    ((OnCompleteListener) listener).onComplete(task);
                }
            }
        });
        return this;
    }

    public Task<T> addOnSuccessListener(final Activity activity, final OnSuccessListener listener) {
        final Task<T> task = this;
        whenComplete(TaskExecutors.MAIN_THREAD, new Runnable() {
            @Override
            public void run() {
                if ((activity == null || !activity.isDestroyed()) && task.isSuccessful()) {
                    listener.onSuccess(task.getResult());
                }
            }
        });
        return this;
    }

    public Task<T> addOnFailureListener(final Activity activity, final OnFailureListener listener) {
        final Task<T> task = this;
        whenComplete(TaskExecutors.MAIN_THREAD, new Runnable() {
            @Override
            public void run() {
                if ((activity == null || !activity.isDestroyed()) && !task.isSuccessful()) {
                    listener.onFailure(task.getException());
                }
            }
        });
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> Task<R> continueWith(Executor executor, final Continuation<? super T, R> continuation) {
        final j0<R> next = new j0<>();
        final Task<T> task = this;
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                try {
                    next.setResult((R) ((Continuation) continuation).then(task));
                } catch (Exception ex) {
                    next.setException(ex);
                }
            }
        });
        return next;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> Task<R> onSuccessTask(final SuccessContinuation<? super T, R> continuation) {
        final j0<R> next = new j0<>();
        final Task<T> task = this;
        whenComplete(TaskExecutors.MAIN_THREAD, new Runnable() {
            @Override
            public void run() {
                if (!task.isSuccessful()) {
                    next.setException(task.getException());
                    return;
                }
                try {
                    Task<R> inner = (Task<R>) ((SuccessContinuation) continuation).then(task.getResult());
                    if (inner == null) {
                        // A null task from the continuation completes the next task with a null
                        // result, where the real Task fails it with a NullPointerException.
                        next.setResult(null);
                        return;
                    }
                    inner.addOnCompleteListener(Runnable::run, new OnCompleteListener<R>() {
                        @Override
                        public void onComplete(Task<R> done) {
                            if (done.isSuccessful()) {
                                next.setResult(done.getResult());
                            } else {
                                next.setException(done.getException());
                            }
                        }
                    });
                } catch (Exception ex) {
                    next.setException(ex);
                }
            }
        });
        return next;
    }
}
