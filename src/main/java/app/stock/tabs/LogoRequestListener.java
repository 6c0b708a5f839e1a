/*
 * Glide callback for the broker logo: a successful load makes the owning BrokersTabFragment's
 * broker_logo view visible, and a failure hides it. The view is looked up fresh on each callback,
 * so if the fragment no longer has a view, nothing happens.
 */
package app.stock.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drametor.dorravex.R;

/**
 * Request listener that shows or hides the stock logo depending on the load result.
 */
public class LogoRequestListener implements RequestListener<Drawable>  {

    public final BrokersTabFragment fragment;

    public LogoRequestListener(@NonNull BrokersTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(Drawable resource,
                                   Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        // The fragment's view can be null if it was destroyed before the download finished.
        View localView = fragment.getView();
        if (localView != null) {
            ImageView imageView = localView.findViewById(R.id.broker_logo);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        // Returning false lets Glide go on to deliver the image to the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        View localView = fragment.getView();
        if (localView != null) {
            ImageView imageView = localView.findViewById(R.id.broker_logo);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
        // Returning false leaves Glide's normal failure handling on the target in place.
        return false;
    }
}
