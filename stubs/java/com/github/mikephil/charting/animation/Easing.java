// Stand-in for MPAndroidChart's Easing: d = EasingFunction, a = ease in-out (quadratic).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {

    /** EasingFunction. */
    public interface d extends TimeInterpolator {
    }

    /** Ease in-out, quadratic. */
    public static final d a = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * t * t;
        }
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };

    private Easing() {
    }
}
