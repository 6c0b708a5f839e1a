/*
 * Full-screen callback for the rewarded close ad: whether the ad is shown or dismissed, the
 * activity's rewardedCloseAd is cleared and the activity finishes, so CloseAdClickListener finds
 * no ad to show afterwards.
 */
package app.ui.listener;

import com.drametor.dorravex.WebBrowserActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdCloseListener extends FullScreenContentCallback {
    public final WebBrowserActivity activity;

    public AdCloseListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.rewardedCloseAd = null;
        activity.finish();
    }

    /**
     * Errors leave the ad in place and do not finish the activity.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.rewardedCloseAd = null;
        activity.finish();
    }
}
