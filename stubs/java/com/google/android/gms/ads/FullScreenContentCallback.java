// Stand-in for Google Mobile Ads' FullScreenContentCallback.
package com.google.android.gms.ads;

import com.google.android.gms.ads.AdError;

public abstract class FullScreenContentCallback {
    public FullScreenContentCallback() {
    }

    /**
     * Only three callbacks here, with no click or impression callback as in the real class.
     */
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
