package app.ui.viewmodel;

import android.view.View;
import android.widget.ImageView;

import g.d.a.m.u.r_2;
import g.d.a.q.h.h;

/**
 * Shows the image view when loading succeeds and hides it on failure. Both callbacks return false.
 */
public final class LogoLoadListener implements g.d.a.q.d {
    public final ImageView imageView;

    @Override
    public boolean a(Object resource, Object model, h target, g.d.a.m.a dataSource, boolean isFirstResource) {
        this.imageView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean b(r_2 e, Object model, h target, boolean isFirstResource) {
        this.imageView.setVisibility(View.GONE);
        return false;
    }

    public LogoLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }
}
