// Stand-in for Play services' ObjectWrapper, under the minified name the app calls.
package g.h.b.b.f;

/** Wraps one object so it can travel as an IObjectWrapper. */
public final class b<T> extends a.a_2 {
    private final T wrapped;

    public b(T wrapped) {
        this.wrapped = wrapped;
    }

    public T get() {
        return wrapped;
    }
}
