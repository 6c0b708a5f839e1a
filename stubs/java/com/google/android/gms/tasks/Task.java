// Stand-in for Play services' Task, under its real name; the same task type as g.h.b.b.m.j_2 (real names call the
// minified twins). Listeners may be given under either name (OnCompleteListener or g.h.b.b.m.e).
package com.google.android.gms.tasks;

import android.app.Activity;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;

import java.util.concurrent.Executor;

public abstract class Task<T> extends j_2<T> {
    public boolean isSuccessful() {
        return t();
    }

    public T getResult() {
        return p();
    }

    public Exception getException() {
        return o();
    }

    public Task<T> addOnCompleteListener(e<? super T> listener) {
        d(listener);
        return this;
    }

    public Task<T> addOnCompleteListener(Executor executor, e<? super T> listener) {
        e(executor, listener);
        return this;
    }

    public Task<T> addOnCompleteListener(Activity activity, e<? super T> listener) {
        c(activity, listener);
        return this;
    }
}
