package app.stock.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.drametor.dorravex.R;

import g.d.a.m.a;
import g.d.a.m.u.r_2;
import g.d.a.q.d;
import g.d.a.q.h.h;

/**
 * Shows the pinned logo when the image loads and hides it when loading fails. Both callbacks
 * return false.
 */
public class PinnedLogoRequestListener implements d {

    public final PinnedTabsFragment fragment;

    public PinnedLogoRequestListener(PinnedTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(Object resource, Object model, h target, a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        View view = fragment.getView();
        // After the fragment loses its view, or if the logo view is missing, the callback does
        // nothing.
        if (view == null)
            return false;

        ImageView logoView = view.findViewById(R.id.pinned_logo);
        if (logoView==null)
            return false;

        logoView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean b(r_2 e, Object model, h target, boolean isFirstResource) {
        View view = fragment.getView();
        if (view==null)
            return false;
        ImageView logoView = view.findViewById(R.id.pinned_logo);
        if (logoView==null)
            return false;
        logoView.setVisibility(View.GONE);
        return false;
    }
}
