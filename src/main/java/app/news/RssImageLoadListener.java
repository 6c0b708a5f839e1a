/*
 * Glide listener that toggles a row's image view by load outcome: visible on success, gone on
 * failure. It picks the large or small view according to the holder's large flag. Both callbacks
 * return false, which lets Glide go on to put the resource or error drawable into the target
 * itself.
 */
package app.news;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drametor.dorravex.R;

public class RssImageLoadListener implements RequestListener {

    public final RssListAdapter.RssItemViewHolder holder;

    public RssImageLoadListener(RssListAdapter.RssItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        final Drawable drawable = (Drawable) resource;

        // The view is looked up again on each callback, so it matches whichever layout the
        // holder's large flag names when the load finishes.
        final ImageView imageView = (ImageView) holder.rowView.findViewById((holder.large) ? R.id.rss_image_large : R.id.rss_image_small);
        if (imageView != null) {
            // show the ImageView once the image has been loaded
            imageView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        // Hiding the view with GONE collapses its space, so a row whose image fails lays out as if
        // it had no image.
        final ImageView imageView = (ImageView) holder.rowView.findViewById((holder.large) ? R.id.rss_image_large : R.id.rss_image_small);
        if (imageView != null) {
            // hide the ImageView if the image could not be loaded correctly
            imageView.setVisibility(View.GONE);
        }
        return false;
    }

}
