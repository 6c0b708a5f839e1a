/*
 * Bridges the consent callback to the shared static flag ConsentHelper.nonPersonalizedAds. A
 * result overwrites the flag and an error only logs, so later ad requests keep reading the value
 * that was stored last.
 */
package app.ipo.stocks;

import android.app.Activity;
import android.util.Log;

import app.trading.ConsentHelper;
import app.trading.callback.ConsentCallback;

/**
 * Hears the outcome of the main screen's ad-consent gathering (AdMobConsents) and records it
 * where every ad request of the app reads it (ConsentHelper.nonPersonalizedAds).
 */
public class ConsentListener implements ConsentCallback {

    public ConsentListener(Activity activity) {
    }

    @Override
    public void onConsentResult(boolean isNonPersonalized) {
        // The flag is static, so the value is shared by the whole process rather than held by this
        // listener.
        ConsentHelper.nonPersonalizedAds = isNonPersonalized;
        Log.d("ConsentListener", "consent gathered, non-personalized ads: " + isNonPersonalized);
    }

    @Override
    public void onError(String reason) {
        // The last known choice stays in force.
        Log.d("ConsentListener", "consent gathering failed: " + reason);
    }
}
