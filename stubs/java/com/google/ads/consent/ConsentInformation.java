// Stand-in for the Consent SDK's ConsentInformation, with the minified member the app calls
// (c = hashed device id).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The consent status the user last chose, kept in SharedPreferences (UNKNOWN until a choice).
 * There is no consent server here: the request location cannot be known, so it counts as
 * "in the EEA or unknown".
 */
public class ConsentInformation {
    static final String PREFERENCES = "mobileads_consent";
    static final String KEY_STATUS = "consent_status";

    private static ConsentInformation instance;

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public ConsentStatus getConsentStatus() {
        String stored = preferences().getString(KEY_STATUS, ConsentStatus.UNKNOWN.name());
        try {
            return ConsentStatus.valueOf(stored);
        } catch (IllegalArgumentException ex) {
            return ConsentStatus.UNKNOWN;
        }
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences().edit().putString(KEY_STATUS, status.name()).apply();
    }

    /** Whether the request is in the EEA or its location unknown: with no server to ask, always unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        // Always true here, unlike the real SDK, which answers from the location that the consent
        // server last reported.
        return true;
    }

    /** Forgets the stored choice, so the status is UNKNOWN again. */
    public void reset() {
        preferences().edit().clear().apply();
    }

    /** The device id: the MD5 of the Android id (or of "emulator"), upper case. */
    public String c() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || isTestDevice()) {
            androidId = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            return String.format(Locale.US, "%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }

    /** Emulators (and Robolectric's device) count as test devices. */
    public boolean isTestDevice() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return fingerprint.startsWith("generic") || fingerprint.contains("robolectric")
                || "robolectric".equals(Build.DEVICE);
    }

    /**
     * The info update: answers, on the main looper, with the status last stored. There is no
     * consent server to ask, so nothing else changes.
     */
    public static class ConsentInfoUpdateTask {
        private final String url;
        private final ConsentInformation information;
        private final List<String> publisherIds;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                ConsentInfoUpdateListener listener) {
            this.url = url;
            this.information = information;
            this.publisherIds = publisherIds == null ? new ArrayList<String>() : new ArrayList<>(publisherIds);
            this.listener = listener;
        }

        public void execute() {
            // The url is never fetched. The reply is the status already stored, and an empty id
            // list fails. The real task instead asks the consent server and updates the stored
            // state from its answer.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    if (publisherIds.isEmpty()) {
                        listener.onFailedToUpdateConsentInfo("No publisher ids given");
                        return;
                    }
                    listener.onConsentInfoUpdated(information.getConsentStatus());
                }
            });
        }
    }
}
