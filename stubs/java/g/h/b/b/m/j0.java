// Stand-in for Play services' task implementation, under the minified name the app casts to; every task the
// stand-ins hand out is one of these (so it is a com.google.android.gms.tasks.Task).
package g.h.b.b.m;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class j0<T> extends Task<T> {
    public boolean setResult(T value) {
        return complete(value, null);
    }

    public boolean setException(Exception error) {
        // A null error becomes an IllegalStateException here, whereas a Play services task rejects
        // a null exception with a NullPointerException.
        return complete(null, error == null ? new IllegalStateException("failed") : error);
    }

    public static <T> j0<T> forResult(T value) {
        j0<T> task = new j0<>();
        task.setResult(value);
        return task;
    }

    public static <T> j0<T> forException(Exception error) {
        j0<T> task = new j0<>();
        task.setException(error);
        return task;
    }

    /** Runs the callable on the executor and completes the task with its outcome. */
    public static <T> j0<T> call(Executor executor, final Callable<T> callable) {
        final j0<T> task = new j0<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.setResult(callable.call());
                } catch (Exception ex) {
                    task.setException(ex);
                }
            }
        });
        return task;
    }
}
