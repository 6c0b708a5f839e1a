/*
 * A Glide request listener that ties a logo ImageView's visibility to the outcome of the load. The
 * view is shown once the image is ready and removed from the layout when the load fails. Both
 * callbacks return false, so Glide still carries out its default handling of the target.
 */
package app.ipo.stocks.list;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {
    public final ImageView imageView;

    public ImageLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);

        // Returning false leaves Glide to place the loaded resource into the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target,
                                boolean isFirstResource) {
        imageView.setVisibility(View.GONE);

        // Returning false here lets Glide apply any error drawable configured on the request.
        return false;
    }
}
