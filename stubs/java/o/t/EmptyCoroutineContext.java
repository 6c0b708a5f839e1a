// Stand-in for Kotlin's EmptyCoroutineContext (not named by the app).
package o.t;

import java.util.function.BiFunction;

public final class EmptyCoroutineContext implements f_2 {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public <E extends f_2.a> E get(f_2.b<E> key) {
        return null;
    }

    @Override
    public <R> R fold(R initial, BiFunction<R, f_2.a, R> operation) {
        return initial;
    }

    @Override
    public f_2 minusKey(f_2.b<?> key) {
        return this;
    }

    @Override
    public f_2 plus(f_2 other) {
        // A null argument gives this context here, while Kotlin's version rejects null with an
        // exception.
        return other == null ? this : other;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
