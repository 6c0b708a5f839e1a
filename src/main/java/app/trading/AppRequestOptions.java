package app.trading;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public BaseRequestOptions B(boolean flag) {
        return (AppRequestOptions) super.B(flag);
    }

    @Override
    public BaseRequestOptions BaseRequestOptions(BaseRequestOptions options) {
        return (AppRequestOptions) super.BaseRequestOptions(options);
    }

    @Override
    public BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Calls the inherited d_5 rather than Object.clone, so clone and d_5 produce their copies
        // the same way.
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public BaseRequestOptions d_5() {
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public BaseRequestOptions e(Class resourceClass) {
        return (AppRequestOptions) super.e(resourceClass);
    }

    @Override
    public BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public BaseRequestOptions g(DownsampleStrategy downsample) {
        return (AppRequestOptions) super.g(downsample);
    }

    @Override
    public BaseRequestOptions i() {
        I = true;
        return this;
    }

    @Override
    public BaseRequestOptions k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public BaseRequestOptions l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public BaseRequestOptions p(int width, int height) {
        return (AppRequestOptions) super.p(width, height);
    }

    @Override
    public BaseRequestOptions q(Priority priority) {
        return (AppRequestOptions) super.q(priority);
    }

    @Override
    public BaseRequestOptions s(Option option, Object value) {
        return (AppRequestOptions) super.s(option, value);
    }

    @Override
    public BaseRequestOptions t(Key signature) {
        return (AppRequestOptions) super.t(signature);
    }

    @Override
    public BaseRequestOptions v(boolean flag) {
        return (AppRequestOptions) super.v(flag);
    }

    @Override
    public BaseRequestOptions w(Transformation transformation) {
        // Like AppRequestBuilder.w, this passes true to the inherited x instead of calling
        // super.w.
        return (AppRequestOptions) x(transformation, true);
    }

    public AppRequestOptions applyOptions(BaseRequestOptions<?> options) {
        // Delegates to the inherited BaseRequestOptions method and casts the result.
        // AppRequestManager.t calls it on a new instance to wrap options of other types.
        return (AppRequestOptions) super.BaseRequestOptions(options);
    }
}
