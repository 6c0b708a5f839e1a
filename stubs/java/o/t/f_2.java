// Stand-in for Kotlin's CoroutineContext (f_2.a is Element, f_2.b is Key), under the minified names.
package o.t;

import java.util.function.BiFunction;

public interface f_2 {
    /** The element with the given key, or null. */
    <E extends f_2.a> E get(f_2.b<E> key);

    <R> R fold(R initial, BiFunction<R, f_2.a, R> operation);

    f_2 minusKey(f_2.b<?> key);

    default f_2 plus(f_2 other) {
        return f_2.a.a_2.d(this, other);
    }

    /** A context element: a context holding only itself. */
    interface a extends f_2 {
        f_2.b<?> getKey();

        @Override
        @SuppressWarnings("unchecked")
        default <E extends f_2.a> E get(f_2.b<E> key) {
            return getKey() == key ? (E) this : null;
        }

        @Override
        default <R> R fold(R initial, BiFunction<R, f_2.a, R> operation) {
            return operation.apply(initial, this);
        }

        @Override
        default f_2 minusKey(f_2.b<?> key) {
            return getKey() == key ? EmptyCoroutineContext.INSTANCE : this;
        }

        /** DefaultImpls. */
        final class a_2 {
            private a_2() {
            }

            /** plus: the elements of both, right replacing left where keys match. */
            public static f_2 d(f_2 left, f_2 right) {
                if (right == null || right == EmptyCoroutineContext.INSTANCE) {
                    return left;
                }
                if (left == null || left == EmptyCoroutineContext.INSTANCE) {
                    return right;
                }
                java.util.LinkedHashMap<f_2.b<?>, f_2.a> elements = new java.util.LinkedHashMap<>();
                left.fold(elements, (map, element) -> {
                    map.put(element.getKey(), element);
                    return map;
                });
                // Removing before putting moves a replaced key to the end, as Kotlin's plus does,
                // but unlike Kotlin this stub never moves a ContinuationInterceptor element to the
                // end.
                right.fold(elements, (map, element) -> {
                    map.remove(element.getKey());
                    map.put(element.getKey(), element);
                    return map;
                });
                return CombinedContext.of(new java.util.ArrayList<>(elements.values()));
            }
        }
    }

    /** The key of a context element. */
    interface b<E extends f_2.a> {
    }
}
