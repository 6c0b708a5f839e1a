/*
 * Receives the result of an interstitial ad load for the stock details activity. On success it
 * stores the ad on the activity and shows it at once. On failure it clears the stored reference,
 * so the activity never keeps an ad from an earlier load.
 */
package app.ipo.stocks.list;

import com.drametor.dorravex.stocks.StockInfoActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class StockAdLoadCallback extends InterstitialAdLoadCallback {
    public final StockInfoActivity activity;

    public StockAdLoadCallback(StockInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // The callback receives an untyped object, which is cast to the interstitial type before
        // it is stored and shown.
        InterstitialAd interstitialAd = (InterstitialAd) ad;

        activity.interstitialAd = interstitialAd;

        interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

}
