// Stand-in for Play services' TaskExecutors, under its real name; the same executor as g.h.b.b.m.l_2.a.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = g.h.b.b.m.l_2.a;

    private TaskExecutors() {
    }
}
