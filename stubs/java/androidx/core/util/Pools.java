// Stand-in for AndroidX's Pools (core.util) with its SimplePool.
package androidx.core.util;

/**
 * Unlike AndroidX Pools, this has no Pool interface and no SynchronizedPool.
 */
public final class Pools {

    private Pools() {
    }

    /** A pool of up to maxSize reusable objects: acquire() gives null when it is empty. */
    public static class SimplePool<T> {

        private final Object[] pool;
        private int size;

        public SimplePool(int maxSize) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            pool = new Object[maxSize];
        }

        @SuppressWarnings("unchecked")
        public T acquire() {
            if (size == 0) {
                return null;
            }
            size--;
            T instance = (T) pool[size];
            pool[size] = null;
            return instance;
        }

        public boolean release(T instance) {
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
}
