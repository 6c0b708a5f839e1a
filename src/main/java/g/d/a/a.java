package g.d.a;

import android.content.Context;

import g.d.a.n.l_2;
import g.d.a.n.m_2;

import app.trading.AppRequestManager;

public final class a implements l_2.b {
    @Override
    public i a(c config, g.d.a.n.h callFactory, m_2 cache, Context context) {
        return new AppRequestManager(config, callFactory, cache, context);
    }
}
