// Stand-in for AndroidX WorkManager's ListenableWorker (with its Result).
package androidx.work;

import android.content.Context;

/**
 * Declares no startWork(), which WorkManager's ListenableWorker has as its abstract entry point;
 * only Worker subclasses are run by this manager.
 */
public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters parameters;
    private volatile boolean stopped;

    public ListenableWorker(Context appContext, WorkerParameters parameters) {
        this.appContext = appContext;
        this.parameters = parameters;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return parameters.getInputData();
    }

    public final WorkerParameters getWorkerParameters() {
        return parameters;
    }

    public final boolean isStopped() {
        return stopped;
    }

    /** Called once when the work is cancelled or replaced while this worker exists. */
    public void onStopped() {
    }

    /** Called by the work manager: marks the worker stopped and tells it. */
    public final void stop() {
        if (!stopped) {
            stopped = true;
            onStopped();
        }
    }

    /** The outcome of a piece of work. */
    public abstract static class Result {
        Result() {
        }

        /**
         * There is no retry() here, unlike WorkManager's Result, so work can only succeed or fail.
         */
        public static Result success() {
            return new Success();
        }

        public static Result failure() {
            return new Failure();
        }

        /** True for a success result. */
        public boolean isSuccess() {
            return this instanceof Success;
        }

        public static final class Failure extends Result {
            public Failure() {
            }

            @Override
            public String toString() {
                return "Failure";
            }
        }

        public static final class Success extends Result {
            public Success() {
            }

            @Override
            public String toString() {
                return "Success";
            }
        }
    }
}
