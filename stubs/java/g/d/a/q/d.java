// Stand-in for Glide's RequestListener (minified names): a = onResourceReady, b = onLoadFailed.
// A true result means the listener handled it, and the target is left alone.
package g.d.a.q;

public interface d {

    boolean a(Object resource, Object model, g.d.a.q.h.h target, g.d.a.m.a dataSource, boolean isFirstResource);

    boolean b(g.d.a.m.u.r_2 e, Object model, g.d.a.q.h.h target, boolean isFirstResource);
}
