// Stand-in for AndroidX's Pools.SimplePool (core.util), under the minified names the app uses.
package l.i.i;

/** A pool of up to maxSize reusable objects: b() = acquire (null when empty), a(object) = release. */
public class d<T> {

    private final Object[] pool;
    private int size;

    public d(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxSize];
    }

    @SuppressWarnings("unchecked")
    public T b() {
        if (size == 0) {
            return null;
        }
        size--;
        T instance = (T) pool[size];
        pool[size] = null;
        return instance;
    }

    public boolean a(T instance) {
        for (int index = 0; index < size; index++) {
            if (pool[index] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size < pool.length) {
            pool[size] = instance;
            size++;
            return true;
        }
        return false;
    }
}
