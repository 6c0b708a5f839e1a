// Stand-in for Glide's BaseRequestOptions, under the name the app calls. The option methods return
// the raw type (the app's subclasses override them so); each changes this object and returns it.
// Names: B = onlyRetrieveFromCache, a = apply, b = autoClone, c = centerCrop, d_5 = copy,
// e = decode(resource class), f = diskCacheStrategy, g = downsample, i = lock, k = dontTransform,
// l = dontAnimate, m = fitCenter, p = override(size), q = priority, s = set(option), t = signature,
// v = skipMemoryCache, w = transform, x/y = transform internals, I (field) = locked.
package g.d.a.q;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class a<T> implements Cloneable {

    /** Set by lock (i()). */
    public boolean I;

    boolean autoClone;
    boolean onlyRetrieveFromCache;
    boolean skipMemoryCache;
    boolean dontAnimate;
    Class<?> resourceClass;
    g.d.a.m.u.k_2 diskCacheStrategy = g.d.a.m.u.k_2.AUTOMATIC;
    g.d.a.m.w.c.m_2 downsampleStrategy;
    g.d.a.m.s_2 transformation;
    boolean transformationRequired;
    boolean transformationSet;
    int overrideWidth = -1;
    int overrideHeight = -1;
    g.d.a.f_2 priority = g.d.a.f_2.NORMAL;
    Map<g.d.a.m.n_2<?>, Object> options = new HashMap<>();
    g.d.a.m.m_2 signature;
    int placeholderId;
    Drawable placeholderDrawable;
    int errorId;
    Drawable errorDrawable;

    public a B(boolean flag) {
        onlyRetrieveFromCache = flag;
        return this;
    }

    /** apply(options): every option the other object has set is copied here. */
    public a a(a other) {
        merge(other);
        return this;
    }

    /** autoClone(): locks these options. */
    public a b() {
        autoClone = true;
        I = true;
        return this;
    }

    /** centerCrop(). */
    public a c() {
        return y(g.d.a.m.w.c.m_2.b, new g.d.a.m.w.c.k_2());
    }

    /** A copy of these options, unlocked. */
    public a d_5() {
        try {
            a copy = (a) super.clone();
            copy.options = new HashMap<>(options);
            copy.I = false;
            copy.autoClone = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** decode(resourceClass). */
    public a e(Class resourceClass) {
        this.resourceClass = resourceClass;
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public a f(g.d.a.m.u.k_2 strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    /** downsample(strategy). */
    public a g(g.d.a.m.w.c.m_2 strategy) {
        downsampleStrategy = strategy;
        return this;
    }

    /** lock(). */
    public a i() {
        I = true;
        return this;
    }

    /** dontTransform(). */
    public a k() {
        transformation = null;
        transformationRequired = false;
        transformationSet = true;
        return this;
    }

    /** dontAnimate(). */
    public a l() {
        dontAnimate = true;
        return this;
    }

    /** fitCenter(). */
    public a m() {
        downsampleStrategy = g.d.a.m.w.c.m_2.a;
        transformation = null;
        transformationSet = true;
        return this;
    }

    /** override(width, height). */
    public a p(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** priority(priority). */
    public a q(g.d.a.f_2 priority) {
        this.priority = priority;
        return this;
    }

    /** set(option, value). */
    public a s(g.d.a.m.n_2 option, Object value) {
        options.put(option, value);
        return this;
    }

    /** signature(key). */
    public a t(g.d.a.m.m_2 key) {
        signature = key;
        return this;
    }

    /** skipMemoryCache(skip). */
    public a v(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    /** transform(transformation). */
    public a w(g.d.a.m.s_2 transformation) {
        return x(transformation, true);
    }

    /** transform(transformation, isRequired). */
    public a x(g.d.a.m.s_2 transformation, boolean isRequired) {
        this.transformation = transformation;
        this.transformationRequired = isRequired;
        this.transformationSet = true;
        return this;
    }

    /** A downsample strategy with its transformation (centerCrop and the like). */
    public a y(g.d.a.m.w.c.m_2 strategy, g.d.a.m.s_2 transformation) {
        downsampleStrategy = strategy;
        return x(transformation, false);
    }

    public a placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return this;
    }

    public a placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return this;
    }

    public a error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return this;
    }

    public a error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return this;
    }

    /** into(ImageView): only a request builder can load; see g.d.a.h. */
    public g.d.a.q.h.h H(ImageView view) {
        throw new UnsupportedOperationException("Only a request builder loads into a view");
    }

    /** Copies every option the other object has set (not its lock). */
    protected final void merge(a other) {
        if (other == null || other == this) {
            return;
        }
        onlyRetrieveFromCache |= other.onlyRetrieveFromCache;
        skipMemoryCache |= other.skipMemoryCache;
        dontAnimate |= other.dontAnimate;
        if (other.resourceClass != null) {
            resourceClass = other.resourceClass;
        }
        if (other.diskCacheStrategy != g.d.a.m.u.k_2.AUTOMATIC) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if (other.downsampleStrategy != null) {
            downsampleStrategy = other.downsampleStrategy;
        }
        if (other.transformationSet) {
            transformation = other.transformation;
            transformationRequired = other.transformationRequired;
            transformationSet = true;
        }
        if (other.overrideWidth > 0 && other.overrideHeight > 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (other.priority != g.d.a.f_2.NORMAL) {
            priority = other.priority;
        }
        options.putAll(other.options);
        if (other.signature != null) {
            signature = other.signature;
        }
        if (other.placeholderId != 0 || other.placeholderDrawable != null) {
            placeholderId = other.placeholderId;
            placeholderDrawable = other.placeholderDrawable;
        }
        if (other.errorId != 0 || other.errorDrawable != null) {
            errorId = other.errorId;
            errorDrawable = other.errorDrawable;
        }
    }
}
