// Stand-in for Google Mobile Ads' RewardedAd.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A loaded rewarded ad. No ad is ever served here (every load fails with no fill), so no instance
 * is made; the type is what the app's fields and casts name.
 */
public abstract class RewardedAd {
    /**
     * There is no static load here, unlike the real RewardedAd.
     */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener rewardListener);
}
