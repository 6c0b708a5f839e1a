// Stand-in for MPAndroidChart's XAxis (real name); the same object as g.g.a.a.c.i.
package com.github.mikephil.charting.components;

public class XAxis extends g.g.a.a.c.i {

    public enum XAxisPosition {
        TOP,
        BOTTOM,
        BOTH_SIDED,
        TOP_INSIDE,
        BOTTOM_INSIDE
    }

    public void setPosition(XAxisPosition position) {
        F = g.g.a.a.c.i.a.valueOf(position.name());
    }

    public void setLabelRotationAngle(float angle) {
        E = angle;
    }
}
