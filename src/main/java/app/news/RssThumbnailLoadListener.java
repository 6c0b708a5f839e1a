/*
 * Glide listener for RSS thumbnails that shows the row's image view when a load succeeds and
 * removes it from layout when it fails. It chooses the large or small view from the holder's large
 * flag. Returning false from both callbacks leaves Glide to update the target with the image or
 * error drawable as usual.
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

public class RssThumbnailLoadListener implements RequestListener {

    public final RssListAdapter.RssItemViewHolder holder;

    public RssThumbnailLoadListener(RssListAdapter.RssItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        final Drawable drawable = (Drawable) resource;

        // The lookup runs on each callback, so the view affected follows the holder's large flag
        // at the moment the load completes.
        final ImageView imageView = (ImageView) holder.rowView.findViewById((holder.large) ? R.id.rss_image_large : R.id.rss_image_small);
        if (imageView != null) {
            // show the image view
            imageView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so the failed thumbnail takes up no space in the row.
        final ImageView imageView = (ImageView) holder.rowView.findViewById((holder.large) ? R.id.rss_image_large : R.id.rss_image_small);
        if (imageView != null) {
            // hide the image view
            imageView.setVisibility(View.GONE);
        }
        return false;
    }

}
