// Stand-in for Glide's RequestBuilder (real names); g.d.a.h extends it and holds the behaviour.
package com.bumptech.glide;

import android.widget.ImageView;

public abstract class RequestBuilder<TranscodeType> extends g.d.a.q.a {

    /** K(Object): the minified load(Object). */
    public abstract g.d.a.h K(Object model);

    /** I(listener): the minified listener(RequestListener). */
    public abstract g.d.a.h I(g.d.a.q.d listener);

    public RequestBuilder<TranscodeType> load(Object model) {
        return K(model);
    }

    /** listener(listener): a RequestListener, or a listener under the minified names (g.d.a.q.d). */
    public RequestBuilder<TranscodeType> listener(g.d.a.q.d listener) {
        return I(listener);
    }

    public g.d.a.q.h.h into(ImageView view) {
        return H(view);
    }
}
