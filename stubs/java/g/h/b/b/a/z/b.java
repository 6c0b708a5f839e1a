// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback, under the minified name the app calls
// (a = onAdFailedToLoad, b = onAdLoaded).
package g.h.b.b.a.z;

import g.h.b.b.a.l_2;

public abstract class b {
    public b() {
    }

    public void a(l_2 error) {
    }

    public void b(Object interstitialAd) {
    }
}
