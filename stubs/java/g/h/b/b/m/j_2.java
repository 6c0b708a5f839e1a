// Stand-in for Play services' Task, under the minified name the app calls: holds the state and the minified members
// (t = isSuccessful, p = getResult, o = getException, q = getResult(Class), c/d/e = addOnCompleteListener,
// i = addOnSuccessListener, f = addOnFailureListener, m = continueWith, u = onSuccessTask).
package g.h.b.b.m;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class j_2<T> {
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

    public boolean t() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public T p() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception o() {
        synchronized (lock) {
            return exception;
        }
    }

    public <X extends Exception> T q(Class<X> type) throws X {
        Exception error = o();
        if (error != null && type.isInstance(error)) {
            throw type.cast(error);
        }
        return p();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public j_2<T> e(Executor executor, final e<? super T> listener) {
        final j_2<T> task = this;
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                ((e) listener).a(task);
            }
        });
        return this;
    }

    public j_2<T> d(e<? super T> listener) {
        return e(l_2.a, listener);
    }

    /** Activity-scoped: delivered on the main looper unless the activity is gone by then. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public j_2<T> c(final Activity activity, final e<? super T> listener) {
        final j_2<T> task = this;
        whenComplete(l_2.a, new Runnable() {
            @Override
            public void run() {
                if (activity == null || !activity.isDestroyed()) {
                    ((e) listener).a(task);
                }
            }
        });
        return this;
    }

    public j_2<T> i(final Activity activity, final g_2 listener) {
        final j_2<T> task = this;
        whenComplete(l_2.a, new Runnable() {
            @Override
            public void run() {
                if ((activity == null || !activity.isDestroyed()) && task.t()) {
                    listener.d(task.p());
                }
            }
        });
        return this;
    }

    public j_2<T> f(final Activity activity, final f_2 listener) {
        final j_2<T> task = this;
        whenComplete(l_2.a, new Runnable() {
            @Override
            public void run() {
                if ((activity == null || !activity.isDestroyed()) && !task.t()) {
                    listener.a(task.o());
                }
            }
        });
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> j_2<R> m(Executor executor, final Continuation<? super T, R> continuation) {
        final j0<R> next = new j0<>();
        final j_2<T> task = this;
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
    public <R> j_2<R> u(final SuccessContinuation<? super T, R> continuation) {
        final j0<R> next = new j0<>();
        final j_2<T> task = this;
        whenComplete(l_2.a, new Runnable() {
            @Override
            public void run() {
                if (!task.t()) {
                    next.setException(task.o());
                    return;
                }
                try {
                    j_2<R> inner = (j_2<R>) ((SuccessContinuation) continuation).then(task.p());
                    if (inner == null) {
                        next.setResult(null);
                        return;
                    }
                    inner.e(Runnable::run, new e<R>() {
                        @Override
                        public void a(j_2<R> done) {
                            if (done.t()) {
                                next.setResult(done.p());
                            } else {
                                next.setException(done.o());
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
