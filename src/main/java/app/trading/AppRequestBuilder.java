package app.trading;

import android.content.Context;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls keep returning this type.
 * See {@link AppRequestOptions}.
 */
public class AppRequestBuilder<TranscodeType> extends g.d.a.h<TranscodeType> implements Cloneable {
    /**
     * All four arguments go unchanged to the g.d.a.h constructor; AppRequestManager.k supplies the
     * glide and context values from its own inherited fields.
     */
    public AppRequestBuilder(g.d.a.c glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public BaseRequestOptions B(boolean flag) {
        // If the inherited call returns an object that is not an AppRequestBuilder, the cast
        // throws ClassCastException; the other casting overrides here rely on the same condition.
        return (AppRequestBuilder) super.B(flag);
    }

    @Override
    public g.d.a.h C(RequestListener listener) {
        // The inherited C is called only for its effect, and this is returned in place of its
        // result.
        super.C(listener);
        return this;
    }

    @Override
    public g.d.a.h D_2(BaseRequestOptions options) {
        return (AppRequestBuilder) super.D_2(options);
    }

    @Override
    public g.d.a.h I(RequestListener listener) {
        // Differs from C only in clearing V first; the listener is then handed to the inherited C.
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
        // Assigns U and sets X directly and returns this, without calling the inherited K.
        U = model;
        X = true;
        return this;
    }

    @Override
    public g.d.a.h L(String string) {
        // The same two assignments as K, taking a String model.
        U = string;
        X = true;
        return this;
    }

    @Override
    public BaseRequestOptions BaseRequestOptions(BaseRequestOptions options) {
        // Routes to the inherited D_2, not to an inherited method of this name, so it behaves
        // exactly like D_2 above.
        return (AppRequestBuilder) super.D_2(options);
    }

    @Override
    public BaseRequestOptions c() {
        // Hands DownsampleStrategy.b and a new CenterCrop to the inherited y instead of calling
        // super.c.
        return (AppRequestBuilder) y(DownsampleStrategy.b, new CenterCrop());
    }

    @Override
    public BaseRequestOptions e(Class resourceClass) {
        return (AppRequestBuilder) super.e(resourceClass);
    }

    @Override
    public BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public BaseRequestOptions g(DownsampleStrategy downsample) {
        return (AppRequestBuilder) super.g(downsample);
    }

    @Override
    public BaseRequestOptions k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public BaseRequestOptions l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public BaseRequestOptions p(int width, int height) {
        return (AppRequestBuilder) super.p(width, height);
    }

    @Override
    public BaseRequestOptions q(Priority priority) {
        return (AppRequestBuilder) super.q(priority);
    }

    @Override
    public BaseRequestOptions s(Option option, Object value) {
        return (AppRequestBuilder) super.s(option, value);
    }

    @Override
    public BaseRequestOptions t(Key signature) {
        return (AppRequestBuilder) super.t(signature);
    }

    @Override
    public BaseRequestOptions v(boolean flag) {
        return (AppRequestBuilder) super.v(flag);
    }

    @Override
    public BaseRequestOptions w(Transformation transformation) {
        // Goes through the inherited x with true rather than through super.w.
        return (AppRequestBuilder) x(transformation, true);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // The inherited copy is narrowed to this type; d_5 below returns this same kind of copy.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public BaseRequestOptions d_5() {
        return clone();
    }
}
