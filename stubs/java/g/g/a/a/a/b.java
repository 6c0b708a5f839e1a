// Stand-in for MPAndroidChart's Easing, under the name the app calls: d = EasingFunction, a = ease in-out (quadratic).
package g.g.a.a.a;

import android.animation.TimeInterpolator;

public final class b {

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

    private b() {
    }
}
