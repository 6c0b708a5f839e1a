package app.trading;

import android.content.Context;

/**
 * Request builder whose chained calls keep returning this type.
 * See {@link AppRequestOptions}.
 */
public class AppRequestBuilder<TranscodeType> extends g.d.a.h<TranscodeType> implements Cloneable {
    /**
     * Arguments pass to the parent unchanged.
     */
    public AppRequestBuilder(g.d.a.c glide, g.d.a.i requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public g.d.a.q.a B(boolean flag) {
        // Overrides cast the parent's result back, so the parent must return this builder or a
        // copy of this class.
        return (AppRequestBuilder) super.B(flag);
    }

    @Override
    public g.d.a.h C(g.d.a.q.d listener) {
        // Returns this, not the parent's return value.
        super.C(listener);
        return this;
    }

    @Override
    public g.d.a.h D_2(g.d.a.q.a options) {
        return (AppRequestBuilder) super.D_2(options);
    }

    @Override
    public g.d.a.h I(g.d.a.q.d listener) {
        // Same as C, except V is set to null first.
        V = null;
        super.C(listener);
        return this;
    }

    @Override
    public g.d.a.h J(Integer resourceId) {
        return (AppRequestBuilder) super.J(resourceId);
    }

    @Override
    public g.d.a.h K(Object model) {
        // K and L do the same thing: the model is stored in U and X is set, without calling the
        // parent.
        U = model;
        X = true;
        return this;
    }

    @Override
    public g.d.a.h L(String string) {
        U = string;
        X = true;
        return this;
    }

    @Override
    public g.d.a.q.a a(g.d.a.q.a options) {
        // Routed through D_2 rather than super.a, so both entry points apply options the same way.
        return (AppRequestBuilder) super.D_2(options);
    }

    @Override
    public g.d.a.q.a c() {
        // Uses y with m_2.b and a new k_2 instead of super.c.
        return (AppRequestBuilder) y(g.d.a.m.w.c.m_2.b, new g.d.a.m.w.c.k_2());
    }

    @Override
    public g.d.a.q.a e(Class resourceClass) {
        return (AppRequestBuilder) super.e(resourceClass);
    }

    @Override
    public g.d.a.q.a f(g.d.a.m.u.k_2 strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public g.d.a.q.a g(g.d.a.m.w.c.m_2 downsample) {
        return (AppRequestBuilder) super.g(downsample);
    }

    @Override
    public g.d.a.q.a k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public g.d.a.q.a l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public g.d.a.q.a m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public g.d.a.q.a p(int width, int height) {
        return (AppRequestBuilder) super.p(width, height);
    }

    @Override
    public g.d.a.q.a q(g.d.a.f_2 priority) {
        return (AppRequestBuilder) super.q(priority);
    }

    @Override
    public g.d.a.q.a s(g.d.a.m.n_2 option, Object value) {
        return (AppRequestBuilder) super.s(option, value);
    }

    @Override
    public g.d.a.q.a t(g.d.a.m.m_2 signature) {
        return (AppRequestBuilder) super.t(signature);
    }

    @Override
    public g.d.a.q.a v(boolean flag) {
        return (AppRequestBuilder) super.v(flag);
    }

    @Override
    public g.d.a.q.a w(g.d.a.m.s_2 transformation) {
        return (AppRequestBuilder) x(transformation, true);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Narrows the return type so callers need no cast.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public g.d.a.q.a d_5() {
        // Delegates to clone() so both copy paths yield an AppRequestBuilder.
        return clone();
    }
}
