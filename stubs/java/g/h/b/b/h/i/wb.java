// Stand-in for Play services' Tasks helpers and a list check, merged under one minified name as the app
// calls them (c = Tasks.call, d = Tasks.forException, e = Tasks.forResult, y = check an index against a list).
package g.h.b.b.h.i;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import g.h.b.b.m.j0;

public final class wb {
    private wb() {
    }

    public static <T> Task<T> c(Executor executor, Callable<T> callable) {
        if (executor == null || callable == null) {
            throw new NullPointerException("Executor and Callable must not be null");
        }
        return j0.call(executor, callable);
    }

    public static <T> Task<T> d(Exception error) {
        return j0.forException(error);
    }

    public static <T> Task<T> e(T result) {
        return j0.forResult(result);
    }

    /** Throws when index is not a valid position in list, naming what was indexed. */
    public static void y(String name, int index, List<?> list) {
        if (index < 0 || index >= list.size()) {
            throw new IndexOutOfBoundsException(name + ": index " + index + " out of range for size " + list.size());
        }
    }
}
