// Stand-in for MPAndroidChart's MPPointF(x, y): fields b (x), c (y).
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float b;
    public float c;

    public MPPointF(float x, float y) {
        this.b = x;
        this.c = y;
    }
}
