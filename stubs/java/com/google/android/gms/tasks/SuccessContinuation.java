// Stand-in for Play services Tasks' SuccessContinuation (onSuccessTask): maps a result to the next task.
package com.google.android.gms.tasks;

import g.h.b.b.m.j_2;

public interface SuccessContinuation<T, R> {
    j_2<R> then(T result) throws Exception;
}
