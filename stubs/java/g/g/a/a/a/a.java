// Stand-in for MPAndroidChart's ChartAnimator, under the name the app calls: phaseX/phaseY scale what
// the chart draws (ObjectAnimator sets "phaseY" through setPhaseY); field a redraws the chart.
package g.g.a.a.a;

import android.animation.ValueAnimator;

public class a {

    public final ValueAnimator.AnimatorUpdateListener a;

    private float phaseX = 1f;
    private float phaseY = 1f;

    public a(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.a = updateListener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phase) {
        phaseX = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phase) {
        phaseY = Math.max(0f, Math.min(1f, phase));
    }
}
