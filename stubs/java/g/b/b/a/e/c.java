// Stand-in for InstantSearch's SubscriptionValue<T>: a value that tells its subscribers when it is
// set. a(value) sets it; field b is its property delegate (b.b(owner, property, value) sets it);
// static c holds the delegated-property descriptors the app indexes.
package g.b.b.a.e;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class c<T> {

    /** The delegated properties (only "value"). */
    public static final Object[] c = {"value"};

    /** The property delegate. */
    public final class Delegate {

        public T a(Object owner, Object property) {
            return getValue();
        }

        @SuppressWarnings("unchecked")
        public void b(Object owner, Object property, Object value) {
            c.this.a((T) value);
        }
    }

    public final Delegate b = new Delegate();

    private final List<Consumer<T>> subscriptions = new CopyOnWriteArrayList<>();
    private volatile T value;

    public c(T initial) {
        this.value = initial;
    }

    public T getValue() {
        return value;
    }

    /** setValue(value): stores it and tells every subscriber (when it changed). */
    public void a(T newValue) {
        T previous = value;
        value = newValue;
        // Subscribers hear only of a changed value here; InstantSearch's SubscriptionValue
        // notifies them on every assignment, even of an equal value.
        if (!Objects.equals(previous, newValue)) {
            for (Consumer<T> subscription : subscriptions) {
                subscription.accept(newValue);
            }
        }
    }

    public void subscribe(Consumer<T> subscription) {
        subscriptions.add(subscription);
    }

    /** Subscribes and tells the current value at once. */
    public void subscribePast(Consumer<T> subscription) {
        subscriptions.add(subscription);
        subscription.accept(value);
    }

    public void unsubscribe(Consumer<T> subscription) {
        subscriptions.remove(subscription);
    }
}
