/*
 * AdMobConsents calls exactly one of the two methods for each gatherConsent, synchronously.
 */
package app.trading.callback;

/**
 * Hears the outcome of an ad-consent request: whether only non-personalized ads may be shown, or
 * why the request failed.
 */
public interface ConsentCallback {

    void onConsentResult(boolean isNonPersonalized);

    void onError(String reason);
}
