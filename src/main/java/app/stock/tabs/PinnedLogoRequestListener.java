/*
 * Glide listener for the pinned logo load started in PinnedTabsFragment. It shows the fragment's
 * logo view when an image arrives and hides it when loading fails, looking the view up through the
 * fragment each time.
 */
package app.stock.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drametor.dorravex.R;

public class PinnedLogoRequestListener implements RequestListener {

    public final PinnedTabsFragment fragment;

    public PinnedLogoRequestListener(PinnedTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        View view = fragment.getView();
        // A fragment without a view has nothing to update.
        if (view == null)
            return false;

        ImageView logoView = view.findViewById(R.id.pinned_logo);
        if (logoView==null)
            return false;

        logoView.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on and put the image into its target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        View view = fragment.getView();
        if (view==null)
            return false;
        ImageView logoView = view.findViewById(R.id.pinned_logo);
        if (logoView==null)
            return false;
        logoView.setVisibility(View.GONE);
        // Returning false also leaves failure handling to Glide, such as any error drawable set on
        // the request.
        return false;
    }
}
