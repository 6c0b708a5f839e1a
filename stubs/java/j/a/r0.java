// Stand-in for kotlinx.coroutines' Dispatchers (a = Default), under the minified name: a pool of
// background threads.
package j.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import o.t.f_2;

public final class r0 {
    /** Default: background threads. */
    public static final d0 a = new PoolDispatcher();

    private r0() {
    }

    private static final class PoolDispatcher extends d0 {
        private final AtomicInteger count = new AtomicInteger();
        private final ExecutorService pool = Executors.newFixedThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
                    Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });

        @Override
        public void dispatch(f_2 context, Runnable block) {
            pool.execute(block);
        }

        @Override
        public String toString() {
            return "Dispatchers.Default";
        }
    }
}
