// Stand-in for Google Mobile Ads' LoadAdError.
package com.google.android.gms.ads;

import com.google.android.gms.ads.AdError;

/** The error a failed ad load reports. Ads are not served here, so every load ends with NO_FILL. */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error of a request that no ad filled. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }
}
