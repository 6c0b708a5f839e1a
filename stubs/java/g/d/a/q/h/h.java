// Stand-in for Glide's Target (minified name): what a load reports its progress to.
package g.d.a.q.h;

import android.graphics.drawable.Drawable;

public interface h<R> {

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, g.d.a.q.i.b<? super R> transition);

    void onLoadCleared(Drawable placeholder);
}
