package app.trading;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class AppRequestOptions extends g.d.a.q.e implements Cloneable {

    @Override
    public g.d.a.q.a B(boolean flag) {
        // Each override casts the parent's result back, so the parent must return this instance or
        // a copy of this class.
        return (AppRequestOptions) super.B(flag);
    }

    @Override
    public g.d.a.q.a a(g.d.a.q.a options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public g.d.a.q.a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone() and d_5() share one path, so both return an AppRequestOptions.
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public g.d.a.q.a d_5() {
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public g.d.a.q.a e(Class resourceClass) {
        return (AppRequestOptions) super.e(resourceClass);
    }

    @Override
    public g.d.a.q.a f(g.d.a.m.u.k_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public g.d.a.q.a g(g.d.a.m.w.c.m_2 downsample) {
        return (AppRequestOptions) super.g(downsample);
    }

    @Override
    public g.d.a.q.a i() {
        I = true;
        return this;
    }

    @Override
    public g.d.a.q.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public g.d.a.q.a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public g.d.a.q.a m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public g.d.a.q.a p(int width, int height) {
        return (AppRequestOptions) super.p(width, height);
    }

    @Override
    public g.d.a.q.a q(g.d.a.f_2 priority) {
        return (AppRequestOptions) super.q(priority);
    }

    @Override
    public g.d.a.q.a s(g.d.a.m.n_2 option, Object value) {
        return (AppRequestOptions) super.s(option, value);
    }

    @Override
    public g.d.a.q.a t(g.d.a.m.m_2 signature) {
        return (AppRequestOptions) super.t(signature);
    }

    @Override
    public g.d.a.q.a v(boolean flag) {
        return (AppRequestOptions) super.v(flag);
    }

    @Override
    public g.d.a.q.a w(g.d.a.m.s_2 transformation) {
        // Goes through x(transformation, true) instead of super.w.
        return (AppRequestOptions) x(transformation, true);
    }

    /**
     * Typed entry used by AppRequestManager.t to copy other options into a new instance.
     */
    public AppRequestOptions applyOptions(g.d.a.q.a<?> options) {
        return (AppRequestOptions) super.a(options);
    }
}
