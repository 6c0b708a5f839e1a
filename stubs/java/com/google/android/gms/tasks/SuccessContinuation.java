// Stand-in for Play services Tasks' SuccessContinuation (onSuccessTask): maps a result to the next task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
