// Stand-in for Play services' ObjectWrapper.
package com.google.android.gms.dynamic;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Wraps one object so it can travel as an IObjectWrapper. */
public final class ObjectWrapper<T> extends IObjectWrapper.a_2 {
    private final T wrapped;

    /**
     * A public constructor and get() stand in for the real class's static wrap and unwrap.
     */
    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public T get() {
        return wrapped;
    }
}
