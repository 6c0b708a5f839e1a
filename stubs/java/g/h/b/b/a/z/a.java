// Stand-in for Google Mobile Ads' InterstitialAd, under the minified name the app calls
// (static a = load, d = show); one type with com.google.android.gms.ads.interstitial.InterstitialAd.
package g.h.b.b.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import g.h.b.b.a.f_2;
import g.h.b.b.a.l_2;

/**
 * Ads are not served here: a load never fills, so no instance is made. The failure reaches the
 * app's callback on the main looper, as a real load's outcome does.
 */
public abstract class a extends InterstitialAd {

    public static void a(Context context, String adUnitId, f_2 request, final b callback) {
        if (context == null || adUnitId == null || request == null || callback == null) {
            throw new NullPointerException("Context, ad unit id, request and callback must not be null.");
        }
        Log.i("Ads", "Interstitial request for " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(l_2.noFill());
            }
        });
    }

    public abstract void d(Activity activity);
}
