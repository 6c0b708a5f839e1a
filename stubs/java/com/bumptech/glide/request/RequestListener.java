// Stand-in for Glide's RequestListener (real names); the minified a/b of g.d.a.q.d call these.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> extends g.d.a.q.d {

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
                            boolean isFirstResource);

    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    @Override
    @SuppressWarnings("unchecked")
    default boolean a(Object resource, Object model, g.d.a.q.h.h target, g.d.a.m.a dataSource,
                      boolean isFirstResource) {
        return onResourceReady((R) resource, model, (Target<R>) target, (DataSource) dataSource,
                isFirstResource);
    }

    @Override
    @SuppressWarnings("unchecked")
    default boolean b(g.d.a.m.u.r_2 e, Object model, g.d.a.q.h.h target, boolean isFirstResource) {
        GlideException exception = e instanceof GlideException
                ? (GlideException) e : new GlideException(String.valueOf(e.getMessage()), e);
        return onLoadFailed(exception, model, (Target<R>) target, isFirstResource);
    }
}
