// Stand-in for Glide's BaseRequestOptions. The option methods return
// the raw type (the app's subclasses override them so); each changes this object and returns it.
// Names: B = onlyRetrieveFromCache, a = apply, b = autoClone, c = centerCrop, d_5 = copy,
// e = decode(resource class), f = diskCacheStrategy, g = downsample, i = lock, k = dontTransform,
// l = dontAnimate, m = fitCenter, p = override(size), q = priority, s = set(option), t = signature,
// v = skipMemoryCache, w = transform, x/y = transform internals, I (field) = locked.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestOptions<T> implements Cloneable {

    /** Set by lock (i()). */
    public boolean I;

    boolean autoClone;
    boolean onlyRetrieveFromCache;
    boolean skipMemoryCache;
    boolean dontAnimate;
    Class<?> resourceClass;
    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    DownsampleStrategy downsampleStrategy;
    Transformation transformation;
    boolean transformationRequired;
    boolean transformationSet;
    int overrideWidth = -1;
    int overrideHeight = -1;
    Priority priority = Priority.NORMAL;
    Map<Option<?>, Object> options = new HashMap<>();
    Key signature;
    int placeholderId;
    Drawable placeholderDrawable;
    int errorId;
    Drawable errorDrawable;

    public BaseRequestOptions B(boolean flag) {
        onlyRetrieveFromCache = flag;
        return this;
    }

    /** apply(options): every option the other object has set is copied here. */
    public BaseRequestOptions BaseRequestOptions(BaseRequestOptions other) {
        merge(other);
        return this;
    }

    /** autoClone(): locks these options. */
    public BaseRequestOptions b() {
        autoClone = true;
        I = true;
        return this;
    }

    /** centerCrop(). */
    public BaseRequestOptions c() {
        return y(DownsampleStrategy.b, new CenterCrop());
    }

    /** A copy of these options, unlocked. */
    public BaseRequestOptions d_5() {
        try {
            BaseRequestOptions copy = (BaseRequestOptions) super.clone();
            copy.options = new HashMap<>(options);
            copy.I = false;
            copy.autoClone = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** decode(resourceClass). */
    public BaseRequestOptions e(Class resourceClass) {
        this.resourceClass = resourceClass;
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public BaseRequestOptions f(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    /** downsample(strategy). */
    public BaseRequestOptions g(DownsampleStrategy strategy) {
        downsampleStrategy = strategy;
        return this;
    }

    /** lock(). */
    public BaseRequestOptions i() {
        I = true;
        return this;
    }

    /** dontTransform(). */
    public BaseRequestOptions k() {
        transformation = null;
        transformationRequired = false;
        transformationSet = true;
        return this;
    }

    /** dontAnimate(). */
    public BaseRequestOptions l() {
        dontAnimate = true;
        return this;
    }

    /** fitCenter(). */
    public BaseRequestOptions m() {
        downsampleStrategy = DownsampleStrategy.a;
        // No transformation is kept, so the image is only downsampled. Glide's fitCenter also
        // applies a FitCenter transformation.
        transformation = null;
        transformationSet = true;
        return this;
    }

    /** override(width, height). */
    public BaseRequestOptions p(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** priority(priority). */
    public BaseRequestOptions q(Priority priority) {
        this.priority = priority;
        return this;
    }

    /** set(option, value). */
    public BaseRequestOptions s(Option option, Object value) {
        options.put(option, value);
        return this;
    }

    /** signature(key). */
    public BaseRequestOptions t(Key key) {
        signature = key;
        return this;
    }

    /** skipMemoryCache(skip). */
    public BaseRequestOptions v(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    /** transform(transformation). */
    public BaseRequestOptions w(Transformation transformation) {
        return x(transformation, true);
    }

    /** transform(transformation, isRequired). */
    public BaseRequestOptions x(Transformation transformation, boolean isRequired) {
        this.transformation = transformation;
        this.transformationRequired = isRequired;
        this.transformationSet = true;
        return this;
    }

    /** A downsample strategy with its transformation (centerCrop and the like). */
    public BaseRequestOptions y(DownsampleStrategy strategy, Transformation transformation) {
        downsampleStrategy = strategy;
        return x(transformation, false);
    }

    public BaseRequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return this;
    }

    public BaseRequestOptions placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return this;
    }

    public BaseRequestOptions error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return this;
    }

    public BaseRequestOptions error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return this;
    }

    /** into(ImageView): only a request builder can load; see g.d.a.h. */
    public Target H(ImageView view) {
        throw new UnsupportedOperationException("Only a request builder loads into a view");
    }

    /** Copies every option the other object has set (not its lock). */
    protected final void merge(BaseRequestOptions other) {
        if (other == null || other == this) {
            return;
        }
        // Flags can only be turned on here, so an explicit false cannot clear them. Priority
        // NORMAL, the AUTOMATIC strategy and unset sizes are never copied either. Glide's apply
        // copies whatever the other options set, defaults included.
        onlyRetrieveFromCache |= other.onlyRetrieveFromCache;
        skipMemoryCache |= other.skipMemoryCache;
        dontAnimate |= other.dontAnimate;
        if (other.resourceClass != null) {
            resourceClass = other.resourceClass;
        }
        if (other.diskCacheStrategy != DiskCacheStrategy.AUTOMATIC) {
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
        if (other.priority != Priority.NORMAL) {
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
