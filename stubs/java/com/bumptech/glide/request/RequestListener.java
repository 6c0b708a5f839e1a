// Stand-in for Glide's RequestListener. A true result means the listener handled it, and the target is left alone.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> {
    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
                            boolean isFirstResource);

    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);
}
