// Stand-in for Glide's RequestBuilder (minified name; the app also imports it as app.factory.h):
// C = addListener, I = listener, D_2 = apply, J/K/L = load(Integer/Object/String), H = into(ImageView),
// G = into(target, listener, options, executor); fields U (model), V (listeners), X (model set).
package g.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class h<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public Object U;
    public List<g.d.a.q.d> V;
    public boolean X;

    private final c glide;
    private final i requestManager;
    private final Class<TranscodeType> transcodeClass;
    private final Context context;

    public h(c glide, i requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        if (requestManager != null) {
            merge(requestManager.getDefaultRequestOptions());
        }
    }

    /** addListener(listener). */
    public h C(g.d.a.q.d listener) {
        if (listener != null) {
            if (V == null) {
                V = new ArrayList<>();
            }
            V.add(listener);
        }
        return this;
    }

    /** apply(options). */
    public h D_2(g.d.a.q.a options) {
        merge(options);
        return this;
    }

    /** listener(listener): replaces the listeners. */
    @Override
    public h I(g.d.a.q.d listener) {
        V = null;
        return C(listener);
    }

    /** load(resource id). */
    public h J(Integer resourceId) {
        U = resourceId;
        X = true;
        return this;
    }

    /** load(model). */
    @Override
    public h K(Object model) {
        U = model;
        X = true;
        return this;
    }

    /** load(string). */
    public h L(String string) {
        U = string;
        X = true;
        return this;
    }

    /** into(ImageView). */
    @Override
    public g.d.a.q.h.h H(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        return G(new g.d.a.q.h.ImageViewTarget(view), null, this, g.d.a.s.e.a);
    }

    /** into(target, listener, options, callbackExecutor): starts the load off the main thread. */
    public g.d.a.q.h.h G(g.d.a.q.h.h target, g.d.a.q.d targetListener, g.d.a.q.a options,
                         Executor callbackExecutor) {
        if (target == null) {
            throw new IllegalArgumentException("You must pass in a non null Target");
        }
        if (!X) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        List<g.d.a.q.d> listeners = new ArrayList<>();
        if (V != null) {
            listeners.addAll(V);
        }
        if (targetListener != null) {
            listeners.add(targetListener);
        }
        g.d.a.q.ImageRequest.start(context, glide, U, transcodeClass, options != null ? options : this,
                listeners, target, callbackExecutor != null ? callbackExecutor : g.d.a.s.e.a);
        return target;
    }

    @Override
    public g.d.a.q.a d_5() {
        return clone();
    }

    @Override
    public h clone() {
        h copy = (h) super.d_5();
        copy.V = V == null ? null : new ArrayList<>(V);
        return copy;
    }

    public Class<TranscodeType> getTranscodeClass() {
        return transcodeClass;
    }

    public i getRequestManager() {
        return requestManager;
    }
}
