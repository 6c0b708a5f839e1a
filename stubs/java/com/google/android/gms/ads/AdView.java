// Stand-in for Google Mobile Ads' AdView (a banner).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;


/**
 * A plain empty view: ads are not served here, so a load never fills and the listener hears
 * onAdFailedToLoad (no fill) on the main looper.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** The request finds no fill. */
    public void loadAd(AdRequest request) {
        if (request == null) {
            throw new NullPointerException("AdRequest cannot be null.");
        }
        // Nothing is fetched and the listener always hears no fill, where the real AdView requests
        // an ad for its unit and size.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }
}
