// Stand-in for a Google Mobile Ads internal: passes the ad service's answer to the app's RewardedAdLoadCallback.
package g.h.b.b.h.a;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class rj {
    private final RewardedAdLoadCallback callback;

    public rj(RewardedAdLoadCallback callback, oj loader) {
        this.callback = callback;
    }

    /** The load failed. */
    public void a(LoadAdError error) {
        if (callback != null) {
            callback.onAdFailedToLoad(error);
        }
    }
}
