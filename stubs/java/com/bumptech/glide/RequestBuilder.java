// Stand-in for Glide's RequestBuilder (real names); g.d.a.h extends it and holds the behaviour.
package com.bumptech.glide;

import android.widget.ImageView;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Abstract here. Glide's RequestBuilder is a concrete class.
 */
public abstract class RequestBuilder<TranscodeType> extends BaseRequestOptions {

    /** K(Object): the minified load(Object). */
    public abstract g.d.a.h K(Object model);

    /** I(listener): the minified listener(RequestListener). */
    public abstract g.d.a.h I(RequestListener listener);

    public RequestBuilder<TranscodeType> load(Object model) {
        return K(model);
    }

    /** listener(listener): a RequestListener. */
    public RequestBuilder<TranscodeType> listener(RequestListener listener) {
        return I(listener);
    }

    public Target into(ImageView view) {
        return H(view);
    }
}
