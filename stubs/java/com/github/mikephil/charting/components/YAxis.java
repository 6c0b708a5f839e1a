// Stand-in for MPAndroidChart's YAxis: J = label position, E = auto-scale maximum restriction.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    public YAxisLabelPosition J = YAxisLabelPosition.OUTSIDE_CHART;
    public boolean E;
    /** Space above the largest and below the smallest value, in percent of the range. */
    public float spaceTop = 10f;
    public float spaceBottom = 10f;

    public void setPosition(YAxisLabelPosition position) {
        J = position;
    }

    public void setUseAutoScaleMaxRestriction(boolean enabled) {
        E = enabled;
    }
}
