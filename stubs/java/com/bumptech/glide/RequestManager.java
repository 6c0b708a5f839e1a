// Stand-in for Glide's RequestManager: k(Class) = as, l() = asBitmap,
// m() = asDrawable, o/p/q = load(Integer/Object/String), t = setRequestOptions; fields p (Glide), q (Context).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import g.d.a.c;
import g.d.a.h;

public class RequestManager {

    public final c p;
    public final Context q;

    /**
     * The lifecycle and tree node are kept but never used. Glide's manager registers with its
     * lifecycle to pause, resume and clear requests.
     */
    private final Lifecycle lifecycle;
    private final RequestManagerTreeNode treeNode;
    private BaseRequestOptions defaultOptions;

    public RequestManager(c glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.p = glide;
        this.q = context;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        t(new RequestOptions());
    }

    /** setRequestOptions(options): a copy is kept and applied to every new builder. */
    public void t(RequestOptions options) {
        // The copy is left unlocked. Glide's setRequestOptions also marks it autoClone, so later
        // option calls there change a clone.
        defaultOptions = options.d_5();
    }

    public BaseRequestOptions getDefaultRequestOptions() {
        return defaultOptions;
    }

    /** as(resourceClass). */
    public h k(Class resourceClass) {
        return new h<>(p, this, resourceClass, q);
    }

    /** asBitmap(). */
    public h l() {
        return k(Bitmap.class);
    }

    /** asDrawable(). */
    public h m() {
        return k(Drawable.class);
    }

    /** load(resource id). */
    public h o(Integer resourceId) {
        return m().J(resourceId);
    }

    /** load(model). */
    public h p(Object model) {
        return m().K(model);
    }

    /** load(string), real name: the same as q(string). */
    public h load(String string) {
        return q(string);
    }

    /** load(string: an http(s) or file URL, a content URI or a file path). */
    public h q(String string) {
        return m().L(string);
    }
}
