// Stand-in for Google Mobile Ads' AdListener.
package com.google.android.gms.ads;

/** Hears the outcome of a banner load. Both callbacks are empty unless overridden. */
public abstract class AdListener {
    /**
     * Only the load callbacks exist, with no click, open, close or impression callbacks as in the
     * real class.
     */
    public AdListener() {
    }

    /** The ad failed to load. */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }
}
