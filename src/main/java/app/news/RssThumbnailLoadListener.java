package app.news;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.drametor.dorravex.R;

import g.d.a.m.u.r_2;

/**
 * Shows the chosen image view after a load and sets it GONE after a failure. holder.large picks
 * which view.
 */
public class RssThumbnailLoadListener implements g.d.a.q.d {

    public final RssListAdapter.RssItemViewHolder holder;

    public RssThumbnailLoadListener(RssListAdapter.RssItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Object resource, Object model, g.d.a.q.h.h target, g.d.a.m.a dataSource, boolean isFirstResource) {
        // resource must be a Drawable or this cast throws ClassCastException.
        final Drawable drawable = (Drawable) resource;

        final ImageView imageView = (ImageView) holder.rowView.findViewById((holder.large) ? R.id.rss_image_large : R.id.rss_image_small);
        if (imageView != null) {
            // show the image view
            imageView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean b(r_2 glideException, Object model, g.d.a.q.h.h target, boolean isFirstResource) {
        final ImageView imageView = (ImageView) holder.rowView.findViewById((holder.large) ? R.id.rss_image_large : R.id.rss_image_small);
        // GONE frees the image's space in the row instead of leaving a blank area.
        if (imageView != null) {
            // hide the image view
            imageView.setVisibility(View.GONE);
        }
        return false;
    }

}
