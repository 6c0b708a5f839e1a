// Stand-in for Google Mobile Ads' AdView (a banner), with the minified member the app calls (a = loadAd).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import g.h.b.b.a.c;
import g.h.b.b.a.f_2;
import g.h.b.b.a.l_2;

/**
 * A plain empty view: ads are not served here, so a load never fills and the listener hears
 * onAdFailedToLoad (no fill) on the main looper.
 */
public class AdView extends FrameLayout {
    private c adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c listener) {
        this.adListener = listener;
    }

    public c getAdListener() {
        return adListener;
    }

    /** loadAd: the request finds no fill. */
    public void a(f_2 request) {
        if (request == null) {
            throw new NullPointerException("AdRequest cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c listener = adListener;
                if (listener != null) {
                    listener.d(l_2.noFill());
                }
            }
        });
    }
}
