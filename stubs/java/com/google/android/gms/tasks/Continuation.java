// Stand-in for Play services Tasks' Continuation (continueWith): turns a finished task into the next result.
package com.google.android.gms.tasks;

import g.h.b.b.m.j_2;

public interface Continuation<T, R> {
    R then(j_2<T> task) throws Exception;
}
