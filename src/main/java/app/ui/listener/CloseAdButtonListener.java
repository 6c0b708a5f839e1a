/*
 * Ad load listener that, once an ad has loaded, reveals the close image and gives it a
 * CloseAdClickListener, but only when the Remote Config boolean enable_close_ad_button is true.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import com.drametor.dorravex.R;
import com.drametor.dorravex.WebBrowserActivity;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class CloseAdButtonListener extends AdListener {
    public final WebBrowserActivity activity;

    public CloseAdButtonListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Show the close button only when the flag is switched on
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_close_ad_button")) {
            // The button may be absent from the current layout, so it is looked up and checked on
            // each load, and each load attaches a fresh click listener.
            ImageView closeButton = (ImageView) activity.findViewById(R.id.imageview_close_ad);
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(new CloseAdClickListener(activity));
            }
        }
    }
}
