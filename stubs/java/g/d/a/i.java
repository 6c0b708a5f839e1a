// Stand-in for Glide's RequestManager, under the name the app calls: k(Class) = as, l() = asBitmap,
// m() = asDrawable, o/p/q = load(Integer/Object/String), t = setRequestOptions; fields p (Glide), q (Context).
package g.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class i {

    public final c p;
    public final Context q;

    private final g.d.a.n.h lifecycle;
    private final g.d.a.n.m_2 treeNode;
    private g.d.a.q.a defaultOptions;

    public i(c glide, g.d.a.n.h lifecycle, g.d.a.n.m_2 treeNode, Context context) {
        this.p = glide;
        this.q = context;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        t(new g.d.a.q.e());
    }

    /** setRequestOptions(options): a copy is kept and applied to every new builder. */
    public void t(g.d.a.q.e options) {
        defaultOptions = options.d_5();
    }

    public g.d.a.q.a getDefaultRequestOptions() {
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
