/*
 * Receives the result of an interstitial ad load for a YearTabs holder: a failure clears the
 * holder's stored ad, while a success stores the ad and shows it at once over the holder
 * fragment's activity.
 */
package app.calendar.year;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadListener extends InterstitialAdLoadCallback {

    public final YearTabs holder;

    public AdLoadListener(YearTabs holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError interstitialError) {
        holder.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        holder.interstitialAd = interstitialAd;
        holder.interstitialAd.show(holder.fragment.getActivity());
    }
}
