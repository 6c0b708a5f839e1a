/*
 * Routes an uncaught coroutine failure to the searcher: the exception is stored through the object
 * from searcher.d(), then searcher.a() receives false.
 */
package app.search.coroutine.config;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

import o.t.f_2;

/**
 * Captures coroutine failures and routes them into search error handling.
 */
public final class SearchExceptionHandler<R> extends o.t.a implements CoroutineExceptionHandler {
    public final g.b.b.a.d.d<R> searcher;

    public SearchExceptionHandler(g.b.b.a.d.d<R> searcher) {
        super(CoroutineExceptionHandler.a.a);
        Intrinsics.checkNotNullParameter(searcher, "searcher");
        this.searcher = searcher;
    }

    @Override
    public void handleException(f_2 context, Throwable exception) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exception, "exception");
        g.b.b.a.e.c<Throwable> errorHandler = this.searcher.d();
        // The exception is stored first, so it is already in place when FALSE is passed to a()
        // just after.
        errorHandler.b.b(errorHandler, g.b.b.a.e.c.c[0], exception);
        this.searcher.a().a(Boolean.FALSE);
    }
}
