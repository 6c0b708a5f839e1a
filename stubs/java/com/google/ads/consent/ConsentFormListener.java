// Stand-in for the Consent SDK's ConsentFormListener, with the minified twins the app overrides
// (c = onConsentFormLoaded, d = onConsentFormOpened).
package com.google.ads.consent;

/** The form calls the real names; each real name's default body calls its minified twin. */
public abstract class ConsentFormListener {
    public ConsentFormListener() {
    }

    public void onConsentFormLoaded() {
        c();
    }

    public void c() {
    }

    public void onConsentFormOpened() {
        d();
    }

    public void d() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
