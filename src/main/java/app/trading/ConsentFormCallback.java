/*
 * Handles the consent form's lifecycle events for a ConsentHelper. It shows the form when it has
 * loaded and logs analytics events when the form opens and closes. On close it records the user's
 * choice in the static ConsentHelper.nonPersonalizedAds and reports the result to helper.view, and
 * errors go to the same view. helper.view must be an AlarmsFragment, since each report casts it.
 */
package app.trading;

import android.os.Bundle;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drametor.dorravex.ui.alarms.AlarmsFragment;

public class ConsentFormCallback extends ConsentFormListener {
    public final ConsentHelper helper;

    public ConsentFormCallback(ConsentHelper helper) {
        this.helper = helper;
    }

    // Shows the consent form once it is ready.
    @Override
    public void onConsentFormLoaded() {
        // A null form and an exception from show both end as an onError report to the view.
        if (helper.consentForm != null) {
            try {
                helper.consentForm.show();
            } catch (Exception e) {
                if (helper.view != null)
                    ((AlarmsFragment) helper.view).onError(e.toString());
            }
        } else {
            if (helper.view != null)
                ((AlarmsFragment) helper.view).onError("Unable to build Consent Form");
        }
    }

    // Logs that the consent form was shown.
    @Override
    public void onConsentFormOpened() {
        if (helper.context != null) {
            FirebaseAnalytics.getInstance(helper.context).logEvent("ipo_consent_show", null);
        }
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // Every status except PERSONALIZED, including UNKNOWN, selects non-personalized ads;
        // userPrefersAdFree is not read.
        ConsentHelper.nonPersonalizedAds = consentStatus != ConsentStatus.PERSONALIZED;
        if (helper.context != null) {
            Bundle params = new Bundle();
            params.putBoolean("non_personalize_selected", ConsentHelper.nonPersonalizedAds);
            // The logged flag is the value just stored, so analytics and the view report the same
            // choice.
            FirebaseAnalytics.getInstance(helper.context).logEvent("ipo_consent_choice", params);
        }
        if (helper.view != null) {
            ((AlarmsFragment) helper.view).onConsentResult(ConsentHelper.nonPersonalizedAds);
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        if (helper.view != null) {
            ((AlarmsFragment) helper.view).onError(errorDescription);
        }
    }
}
