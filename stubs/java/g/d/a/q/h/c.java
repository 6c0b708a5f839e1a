// Stand-in for Glide's CustomTarget, under the name the app calls: b = onResourceReady, g = onLoadCleared.
package g.d.a.q.h;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

public abstract class c implements Target<Object> {

    public c() {
    }

    /** onResourceReady(resource, transition). */
    public abstract void b(Object resource, g.d.a.q.i.b transition);

    /** onLoadCleared(placeholder). */
    public abstract void g(Drawable placeholder);

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Object resource, g.d.a.q.i.b<? super Object> transition) {
        b(resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        g(placeholder);
    }
}
