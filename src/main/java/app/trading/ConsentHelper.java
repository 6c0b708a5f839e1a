/*
 * Runs the ad consent flow. requestConsent logs a test-device hint, then starts a
 * ConsentInfoUpdateTask whose listener decides whether a form is needed. If the status is UNKNOWN
 * and the request location is in the EEA or unknown, a ConsentForm is built with a
 * ConsentFormCallback and loaded, and that callback finishes the flow. Otherwise the stored status
 * becomes nonPersonalizedAds and goes straight to the view. The two static flags hold the latest
 * results for the whole process, and view must be an AlarmsFragment because each report casts it.
 */
package app.trading;

import android.content.Context;
import android.util.Log;

import app.trading.callback.ConsentCallback;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.drametor.dorravex.ui.alarms.AlarmsFragment;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class ConsentHelper {
    public static boolean requestLocationInEeaOrUnknown;
    public static boolean nonPersonalizedAds;
    public final Context context;
    public ConsentCallback view;
    public ConsentForm consentForm;

    public ConsentHelper(Context context) {
        this.context = context;
    }

    /**
     * With a null context nothing happens and view is left unchanged. Otherwise view is stored
     * before the task starts, because both this listener and ConsentFormCallback read it.
     */
    public void requestConsent(ConsentCallback view) {
        if (context == null) return;
        this.view = view;
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-0000000000000000"};
        ConsentInfoUpdateListener consentUpdateListener = new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(final ConsentStatus consentStatus) {
                // Recorded on every successful update, whichever branch follows.
                requestLocationInEeaOrUnknown = ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
                // The form is built only for an UNKNOWN status with f() true. Every other case
                // reports the stored choice: non-personalized only when the user chose it.
                if (consentStatus == ConsentStatus.UNKNOWN && ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    //required consent
                    URL url;
                    try {
                        url = new URL("https://consent.example/terms-and-conditions");
                    } catch (MalformedURLException e) {
                        url = null;
                    }
                    if (url != null && context != null) {
                        try {
                            ConsentForm.Builder builder = new ConsentForm.Builder(context, url);
                            // The callback receives this helper and reads consentForm, context and
                            // view through it.
                            builder.withListener(new ConsentFormCallback(ConsentHelper.this));
                            builder.withPersonalizedAdsOption();
                            builder.withNonPersonalizedAdsOption();
                            // consentForm is assigned before load, so onConsentFormLoaded can find
                            // the form and show it.
                            consentForm = new ConsentForm(builder, null);
                            consentForm.load();
                        } catch (Exception e) {
                            // Exceptions from building or loading are reported to the view instead
                            // of propagating out of the listener.
                            if (ConsentHelper.this.view != null)
                                ((AlarmsFragment) ConsentHelper.this.view).onError(e.toString());
                        }
                    } else {
                        if (ConsentHelper.this.view != null)
                            ((AlarmsFragment) ConsentHelper.this.view).onError("Context or privacy url is null");
                    }
                } else {
                    //consent not required or already given, the stored choice applies.
                    nonPersonalizedAds = consentStatus == ConsentStatus.NON_PERSONALIZED;
                    // Only NON_PERSONALIZED yields true here. PERSONALIZED, and an UNKNOWN status
                    // outside the EEA, both allow personalized ads, whereas ConsentFormCallback
                    // maps UNKNOWN to non-personalized.
                    if (ConsentHelper.this.view != null)
                        ((AlarmsFragment) ConsentHelper.this.view).onConsentResult(nonPersonalizedAds);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                if (ConsentHelper.this.view != null)
                    ((AlarmsFragment) ConsentHelper.this.view).onError(reason);
            }
        };
        String message;
        // Only the log message depends on this check; the update task runs either way.
        if (consentInformation.isTestDevice()) {
            message = "This request is sent from a test device.";
        } else {
            String deviceId = consentInformation.c();
            message = "Use ConsentInformation.getInstance(context).addTestDevice(\"" + deviceId
                    + "\") to get test ads on this device.";
        }
        Log.i("ConsentInformation", message);
        // A new task is started on every call, so each call asks for the consent status again.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors",
                consentInformation, Arrays.asList(publisherIds), consentUpdateListener).execute();
    }
}
