// Stand-in for Google Mobile Ads' InterstitialAd under its real name; g.h.b.b.a.z.a extends it.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import g.h.b.b.a.z.a;
import g.h.b.b.a.z.b;

/** An interstitial ad. Loads go through g.h.b.b.a.z.a, where they end with no fill. */
public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, b callback) {
        a.a(context, adUnitId, request, callback);
    }
}
