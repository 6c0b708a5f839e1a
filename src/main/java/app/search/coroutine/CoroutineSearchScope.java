package app.search.coroutine;

import j.a.b2;
import j.a.d0;
import j.a.g0;

import o.t.f_2;
import o.v.c.m_2;

import app.search.coroutine.config.SearchDefaults;

/**
 * Coroutine scope used for searches.
 */
public final class CoroutineSearchScope implements g0 {
    public final d0 dispatcher;
    public final f_2 context;

    /**
     * With bit 0 of i set, the dispatcher argument is ignored; other bits have no effect.
     */
    public CoroutineSearchScope(d0 dispatcher, int i) {
        d0 selected;
        // Bit 0 of the mask selects the default dispatcher
        if ((i & 1) != 0) {
            selected = SearchDefaults.dispatcher;
        } else {
            selected = dispatcher;
        }
        m_2.e(selected, "dispatcher");
        this.dispatcher = selected;
        // Built once per scope; d() always returns this same context.
        this.context = f_2.a.a_2.d(new b2(null), this.dispatcher);
    }

    @Override
    public f_2 d() {
        return context;
    }
}
