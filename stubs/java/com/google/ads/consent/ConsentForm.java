// Stand-in for the Consent SDK's ConsentForm with its Builder.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * The consent form as a plain dialog: one button per choice the builder asked for. The user's
 * choice is stored as the consent status and reported to the listener's onConsentFormClosed.
 */
public class ConsentForm {
    public static final String TITLE = "Ad consent";

    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;
    private boolean loaded;
    private AlertDialog dialog;

    /**
     * A null privacy URL is accepted and only leaves the link out of the message; the Consent SDK
     * rejects it with an IllegalArgumentException.
     */
    public ConsentForm(Builder builder, Object unused) {
        this.context = builder.context;
        this.privacyUrl = builder.privacyUrl;
        this.listener = builder.listener;
        this.personalizedOption = builder.personalizedOption;
        this.nonPersonalizedOption = builder.nonPersonalizedOption;
        if (!personalizedOption && !nonPersonalizedOption) {
            throw new IllegalArgumentException("Consent form must offer at least one choice");
        }
    }

    /** load: the form is local, so it is ready at once; the listener hears it on the main looper. */
    public void load() {
        // Marks the form ready without loading anything; the Consent SDK loads its form in a web
        // view and can report a failure through onConsentFormError.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onConsentFormLoaded();
                }
            }
        });
    }

    /** show: opens the dialog; before load, the listener hears an error instead. */
    public void show() {
        if (!loaded) {
            if (listener != null) {
                listener.onConsentFormError("Consent form is not ready to be displayed.");
            }
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(TITLE)
                .setMessage("We use your data to show you ads. Choose how ads are chosen for you."
                        + (privacyUrl != null ? "\n\nPrivacy policy: " + privacyUrl : ""))
                .setCancelable(false);
        if (personalizedOption) {
            dialogBuilder.setPositiveButton("Personalized ads", choice(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalizedOption) {
            dialogBuilder.setNegativeButton("Non-personalized ads", choice(ConsentStatus.NON_PERSONALIZED));
        }
        dialog = dialogBuilder.create();
        dialog.show();
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private DialogInterface.OnClickListener choice(final ConsentStatus status) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface shown, int which) {
                ConsentInformation.getInstance(context).setConsentStatus(status);
                shown.dismiss();
                if (listener != null) {
                    // The ad-free flag is always false, since this stub offers no ad-free choice
                    // such as the SDK's withAdFreeOption.
                    listener.onConsentFormClosed(status, Boolean.FALSE);
                }
            }
        };
    }

    public static class Builder {
        final Context context;
        final URL privacyUrl;
        ConsentFormListener listener;
        boolean personalizedOption;
        boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }
    }
}
