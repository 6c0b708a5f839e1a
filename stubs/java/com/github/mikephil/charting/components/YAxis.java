// Stand-in for MPAndroidChart's YAxis (real name); the same object as g.g.a.a.c.j_2.
package com.github.mikephil.charting.components;

public class YAxis extends g.g.a.a.c.j_2 {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
        J = g.g.a.a.c.j_2.b.valueOf(position.name());
    }

    public void setUseAutoScaleMaxRestriction(boolean enabled) {
        E = enabled;
    }
}
