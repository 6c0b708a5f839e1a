// Stand-in for Glide's CustomTarget: b = onResourceReady, g = onLoadCleared.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Not generic, and lacks the size Glide's CustomTarget reports through getSize.
 */
public abstract class CustomTarget implements Target<Object> {

    public CustomTarget() {
    }

    /** onResourceReady(resource, transition). */
    public abstract void b(Object resource, Transition transition);

    /** onLoadCleared(placeholder). */
    public abstract void g(Drawable placeholder);

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        b(resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        g(placeholder);
    }
}
