// Stand-in for Kotlin's CombinedContext: a coroutine context of several elements (not named by the app).
package o.t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

public final class CombinedContext implements f_2 {
    private final List<f_2.a> elements;

    private CombinedContext(List<f_2.a> elements) {
        this.elements = Collections.unmodifiableList(elements);
    }

    static f_2 of(List<f_2.a> elements) {
        if (elements.isEmpty()) {
            return EmptyCoroutineContext.INSTANCE;
        }
        if (elements.size() == 1) {
            return elements.get(0);
        }
        return new CombinedContext(elements);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends f_2.a> E get(f_2.b<E> key) {
        // This stub gives the first matching element in list order, while Kotlin's CombinedContext
        // searches from the most recently added element.
        for (f_2.a element : elements) {
            if (element.getKey() == key) {
                return (E) element;
            }
        }
        return null;
    }

    @Override
    public <R> R fold(R initial, BiFunction<R, f_2.a, R> operation) {
        R result = initial;
        for (f_2.a element : elements) {
            result = operation.apply(result, element);
        }
        return result;
    }

    @Override
    public f_2 minusKey(f_2.b<?> key) {
        List<f_2.a> rest = new ArrayList<>();
        for (f_2.a element : elements) {
            if (element.getKey() != key) {
                rest.add(element);
            }
        }
        return of(rest);
    }

    @Override
    public String toString() {
        // Kotlin prints only the bracketed elements, without this class name.
        return "CombinedContext" + elements;
    }
}
