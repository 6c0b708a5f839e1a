// Stand-in for Glide's RequestBuilder (minified name; the app also imports it as app.factory.h):
// C = addListener, I = listener, D_2 = apply, J/K/L = load(Integer/Object/String), H = into(ImageView),
// G = into(target, listener, options, executor); fields U (model), V (listeners), X (model set).
package g.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.ImageRequest;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Executors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class h<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public Object U;
    public List<RequestListener> V;
    public boolean X;

    private final c glide;
    private final RequestManager requestManager;
    private final Class<TranscodeType> transcodeClass;
    private final Context context;

    public h(c glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        if (requestManager != null) {
            merge(requestManager.getDefaultRequestOptions());
        }
    }

    /** addListener(listener). */
    public h C(RequestListener listener) {
        if (listener != null) {
            if (V == null) {
                V = new ArrayList<>();
            }
            V.add(listener);
        }
        return this;
    }

    /** apply(options). */
    public h D_2(BaseRequestOptions options) {
        merge(options);
        return this;
    }

    /** listener(listener): replaces the listeners. */
    @Override
    public h I(RequestListener listener) {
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
    public Target H(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // Unlike Glide's into(ImageView), this asserts no main thread and adds no crop or fit
        // transformation from the view's scale type.
        return G(new ImageViewTarget(view), null, this, Executors.a);
    }

    /** into(target, listener, options, callbackExecutor): starts the load off the main thread. */
    public Target G(Target target, RequestListener targetListener, BaseRequestOptions options,
                         Executor callbackExecutor) {
        if (target == null) {
            throw new IllegalArgumentException("You must pass in a non null Target");
        }
        if (!X) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        List<RequestListener> listeners = new ArrayList<>();
        if (V != null) {
            listeners.addAll(V);
        }
        if (targetListener != null) {
            listeners.add(targetListener);
        }
        // Glide first clears any request the target already holds; here every call starts a new
        // load and an earlier one on the same target is not cancelled.
        ImageRequest.start(context, glide, U, transcodeClass, options != null ? options : this,
                listeners, target, callbackExecutor != null ? callbackExecutor : Executors.a);
        return target;
    }

    @Override
    public BaseRequestOptions d_5() {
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

    public RequestManager getRequestManager() {
        return requestManager;
    }
}
