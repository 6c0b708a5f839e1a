// Stand-in for Play services Tasks' OnCompleteListener, under its real name; the same listener type as g.h.b.b.m.e.
package com.google.android.gms.tasks;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;

public interface OnCompleteListener<T> extends e<T> {
    void onComplete(Task<T> task);

    @Override
    default void a(j_2<T> task) {
        onComplete((Task<T>) task);
    }
}
