// Stand-in for MPAndroidChart's XAxis: F = position, E = label rotation angle.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP,
        BOTTOM,
        BOTH_SIDED,
        TOP_INSIDE,
        BOTTOM_INSIDE
    }

    public XAxisPosition F = XAxisPosition.TOP;
    public float E;

    public void setPosition(XAxisPosition position) {
        F = position;
    }

    public void setLabelRotationAngle(float angle) {
        E = angle;
    }
}
