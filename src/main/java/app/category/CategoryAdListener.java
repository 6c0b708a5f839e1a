package app.category;

import com.drametor.dorravex.category.CategoryInfoActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class CategoryAdListener extends InterstitialAdLoadCallback {
    public final CategoryInfoActivity activity;

    public CategoryAdListener(CategoryInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object loadedAd) {
        InterstitialAd ad = (InterstitialAd) loadedAd;
        // The loaded ad is stored on the activity before show is called on it; a load failure clears
        // the field instead.
        activity.interstitialAd = ad;
        activity.interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}
