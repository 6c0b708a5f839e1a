// Stand-in for kotlinx.atomicfu's AtomicRef (AtomicRef.a holds its static getAndSet).
package kotlinx.atomicfu;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicRef<T> {
    private final AtomicReference<T> ref;

    public AtomicRef(T initial) {
        this.ref = new AtomicReference<>(initial);
    }

    public T getValue() {
        return ref.get();
    }

    public void setValue(T value) {
        ref.set(value);
    }

    public boolean compareAndSet(T expect, T update) {
        return ref.compareAndSet(expect, update);
    }

    public T getAndSet(T value) {
        return ref.getAndSet(value);
    }

    @Override
    public String toString() {
        return String.valueOf(ref.get());
    }

    /** The field-updater view. */
    public static final class a {
        private a() {
        }

        public static <T> T getAndSet(AtomicRef<T> ref, T value) {
            return ref.getAndSet(value);
        }
    }
}
