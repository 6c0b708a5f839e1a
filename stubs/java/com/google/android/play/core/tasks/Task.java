// Stand-in for Play Core's Task: completes once, with a result or an exception; success listeners run
// on their executor once it has succeeded.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Concrete and completable through the public complete method here; the library's Task is abstract
 * and gives callers no way to complete it.
 */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public static <T> Task<T> forResult(T value) {
        Task<T> task = new Task<>();
        task.complete(value, null);
        return task;
    }

    public static <T> Task<T> forException(Exception error) {
        Task<T> task = new Task<>();
        task.complete(null, error);
        return task;
    }

    /** Completes the task once; later calls are ignored. */
    public boolean complete(T value, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : toRun) {
            action.run();
        }
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A failure is rethrown wrapped in a plain RuntimeException; the library throws
            // RuntimeExecutionException instead.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<T> addOnSuccessListener(final Executor executor, final OnSuccessListener<? super T> listener) {
        final Task<T> task = this;
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                if (!task.isSuccessful()) {
                    return;
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ((OnSuccessListener) listener).onSuccess(task.getResult());
                    }
                });
            }
        };
        synchronized (this) {
            if (!complete) {
                waiting.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }
}
