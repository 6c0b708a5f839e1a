// Stand-in for MPAndroidChart's ChartAnimator: phaseX/phaseY scale what
// the chart draws (ObjectAnimator sets "phaseY" through setPhaseY); field a redraws the chart.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Unlike the library's, it has no animateX or animateY, only these phases.
 */
public class ChartAnimator {

    public final ValueAnimator.AnimatorUpdateListener a;

    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener updateListener) {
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
