package app.search.coroutine;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorJobImpl;
import o.t.f_2;

import app.search.coroutine.config.SearchDefaults;

/**
 * Coroutine scope used for searches.
 */
public final class CoroutineSearchScope implements CoroutineScope {
    public final CoroutineDispatcher dispatcher;
    public final f_2 context;

    /**
     * With bit 0 of i set, the dispatcher argument is ignored; other bits have no effect.
     */
    public CoroutineSearchScope(CoroutineDispatcher dispatcher, int i) {
        CoroutineDispatcher selected;
        // Bit 0 of the mask selects the default dispatcher
        if ((i & 1) != 0) {
            selected = SearchDefaults.dispatcher;
        } else {
            selected = dispatcher;
        }
        Intrinsics.checkNotNullParameter(selected, "dispatcher");
        this.dispatcher = selected;
        // Built once per scope; getCoroutineContext() always returns this same context.
        this.context = f_2.a.a_2.d(new SupervisorJobImpl(null), this.dispatcher);
    }

    @Override
    public f_2 getCoroutineContext() {
        return context;
    }
}
