// Stand-in for MPAndroidChart's ComponentBase (enabled a_4, text colour e_3, text size, offsets),
// the base of the axes, legend, description and limit lines; real-named setters included.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {

    /** Enabled. */
    public boolean a_4 = true;
    /** Text colour. */
    public int e_3 = Color.BLACK;

    protected float textSizeDp = 10f;
    protected float xOffsetDp = 5f;
    protected float yOffsetDp = 5f;

    public void setEnabled(boolean enabled) {
        a_4 = enabled;
    }

    public boolean isEnabled() {
        return a_4;
    }

    public void setTextColor(int color) {
        e_3 = color;
    }

    public int getTextColor() {
        return e_3;
    }

    public void setTextSize(float sizeDp) {
        // Clamped to 6..24 as in MPAndroidChart, but stored in dp, where the library converts it
        // to pixels.
        textSizeDp = Math.max(6f, Math.min(24f, sizeDp));
    }

    public float getTextSize() {
        return textSizeDp;
    }

    public void setXOffset(float offsetDp) {
        xOffsetDp = offsetDp;
    }

    public float getXOffset() {
        return xOffsetDp;
    }

    public void setYOffset(float offsetDp) {
        yOffsetDp = offsetDp;
    }

    public float getYOffset() {
        return yOffsetDp;
    }
}
