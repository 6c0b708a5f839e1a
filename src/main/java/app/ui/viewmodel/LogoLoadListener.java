/*
 * Glide request listener for one logo view: shows it once the image is ready and sets it GONE when
 * loading fails, after the adapter left it INVISIBLE during the load.
 */
package app.ui.viewmodel;

import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class LogoLoadListener implements RequestListener {
    public final ImageView imageView;

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.imageView.setVisibility(View.VISIBLE);
        // Returning false lets Glide still deliver the image to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        this.imageView.setVisibility(View.GONE);
        return false;
    }

    public LogoLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }
}
