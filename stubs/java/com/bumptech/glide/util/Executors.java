// Stand-in for Glide's Executors helper: a = the main-thread executor.
package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Executors {

    /** Runs each command on the main looper (at once when already on the main thread). */
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Runs at once on the main thread; Glide's main-thread executor always posts.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                new Handler(Looper.getMainLooper()).post(command);
            }
        }
    };

    /** Runs each command on the calling thread. */
    public static final Executor b = Runnable::run;

    private Executors() {
    }
}
