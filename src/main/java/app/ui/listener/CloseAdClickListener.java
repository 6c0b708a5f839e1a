/*
 * Shows the activity's rewarded close ad when one is stored, passing an inline reward listener;
 * with no ad stored, for example after AdCloseListener cleared it, a tap does nothing.
 */
package app.ui.listener;

import android.view.View;

import com.drametor.dorravex.WebBrowserActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class CloseAdClickListener implements View.OnClickListener {
    public final WebBrowserActivity activity;

    public CloseAdClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RewardedAd ad = activity.rewardedCloseAd;
        if (ad != null) {
            ad.show(activity, new OnUserEarnedRewardListener() {});
        }
    }
}
