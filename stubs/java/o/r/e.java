// Stand-in for Kotlin's collection helpers (k = Map.getValue, q = listOf), under the minified name.
package o.r;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class e {
    private e() {
    }

    /** getValue: the value for the key; fails when the key is missing. */
    public static <K, V> V k(Map<K, ? extends V> map, K key) {
        V value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /** listOf: a fixed-size list of the elements. */
    @SafeVarargs
    public static <T> List<T> q(T... elements) {
        return elements.length == 0 ? Collections.emptyList() : Arrays.asList(elements);
    }
}
