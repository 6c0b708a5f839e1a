// Stand-in for kotlinx.coroutines' launch builders (not named by the app; for the stand-ins that run
// work in the app's coroutine scopes). A launched block gets a child job of the scope's job, runs on the
// context's dispatcher (Default if none) and is skipped once cancelled. Failures go to the context's
// CoroutineExceptionHandler, on the scope's dispatcher.
package kotlinx.coroutines;

import android.util.Log;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import o.t.f_2;

public final class BuildersKt {
    private BuildersKt() {
    }

    /** launch: runs the block on the scope's dispatcher. */
    public static Job launch(CoroutineScope scope, Runnable block) {
        return launch(scope, null, block);
    }

    /** launch with an extra context (e.g. another dispatcher). */
    public static Job launch(CoroutineScope scope, f_2 extra, Runnable block) {
        f_2 context = extra == null ? scope.getCoroutineContext() : scope.getCoroutineContext().plus(extra);
        Job job = new Job(context.get(Job.KEY));
        f_2 jobContext = context.plus(job);
        // This always posts the block, even when isDispatchNeeded is false; a default-start launch
        // in kotlinx.coroutines runs the block in place then.
        dispatcherOf(jobContext).dispatch(jobContext, () -> {
            if (!job.isActive()) {
                return;
            }
            try {
                block.run();
                job.complete();
            } catch (Throwable failure) {
                job.fail(failure);
                // The context's handler gets the failure even when the job has a parent; in
                // kotlinx.coroutines a child under a plain parent passes the failure up instead,
                // and only the top coroutine's handler sees it.
                handle(jobContext, failure);
            }
        });
        return job;
    }

    /**
     * launch { val r = withContext(worker) { work() }; deliver(r) }: the work runs on the given
     * dispatcher, then its result is delivered on the scope's dispatcher, unless cancelled meanwhile.
     */
    public static <T> Job launch(CoroutineScope scope, CoroutineDispatcher worker, Callable<T> work, Function1<? super T, ?> deliver) {
        f_2 context = scope.getCoroutineContext();
        Job job = new Job(context.get(Job.KEY));
        f_2 jobContext = context.plus(job);
        CoroutineDispatcher home = dispatcherOf(jobContext);
        worker.dispatch(jobContext, () -> {
            if (!job.isActive()) {
                return;
            }
            T result;
            try {
                result = work.call();
            } catch (Throwable failure) {
                home.dispatch(jobContext, () -> {
                    job.fail(failure);
                    handle(jobContext, failure);
                });
                return;
            }
            home.dispatch(jobContext, () -> {
                if (!job.isActive()) {
                    return;
                }
                try {
                    deliver.invoke(result);
                    job.complete();
                } catch (Throwable failure) {
                    job.fail(failure);
                    handle(jobContext, failure);
                }
            });
        });
        return job;
    }

    private static CoroutineDispatcher dispatcherOf(f_2 context) {
        CoroutineDispatcher dispatcher = context.get(CoroutineDispatcher.KEY);
        return dispatcher != null ? dispatcher : Dispatchers.a;
    }

    /** Hands an uncaught failure to the context's exception handler (cancellation is not a failure). */
    public static void handle(f_2 context, Throwable failure) {
        if (failure instanceof CancellationException) {
            return;
        }
        CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.a.a);
        if (handler != null) {
            handler.handleException(context, failure);
        } else {
            Log.e("Coroutines", "Uncaught coroutine failure", failure);
            Thread.UncaughtExceptionHandler fallback = Thread.getDefaultUncaughtExceptionHandler();
            if (fallback != null) {
                fallback.uncaughtException(Thread.currentThread(), failure);
            }
        }
    }
}
