/*
 * Reports consent from the stored flag without showing any form. Given both a callback and an
 * activity, it calls onConsentResult at once, on the calling thread, with
 * ConsentHelper.nonPersonalizedAds.
 */
package app.ipo.stocks.trading;

import android.app.Activity;

import app.trading.ConsentHelper;
import app.trading.callback.ConsentCallback;

/**
 * Gathers the user's ad consent when the main screen starts. The consent form itself is shown
 * from the alarms screen (through ConsentHelper); here the choice in force, whether only
 * non-personalized ads may be requested, is reported to the given callback.
 */
public class AdMobConsents {

    public AdMobConsents(Activity activity) {
    }

    public void gatherConsent(Activity activity, ConsentCallback callback) {
        // With no callback there is nobody to tell, so nothing happens, not even an error.
        if (callback == null) {
            return;
        }
        if (activity == null) {
            callback.onError("No activity to gather consent from");
            return;
        }
        // The value reported is whatever the flag holds now, which may have been set by an earlier
        // ConsentListener.
        callback.onConsentResult(ConsentHelper.nonPersonalizedAds);
    }
}
