// Stand-in for MPAndroidChart's Utils, under the name the app calls: d(dp) = convertDpToPixel.
package g.g.a.a.j;

import android.content.res.Resources;

public final class g_2 {

    private g_2() {
    }

    /** convertDpToPixel(dp). */
    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
