// Stand-in for MPAndroidChart's Utils: d(dp) = convertDpToPixel.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /** convertDpToPixel(dp). */
    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
