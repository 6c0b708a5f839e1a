// Stand-in for MPAndroidChart's Entry(x, y) (real name); the same type as g.g.a.a.d.f_2.
package com.github.mikephil.charting.data;

public class Entry extends g.g.a.a.d.f_2 {

    public Entry(float x, float y) {
        super(x, y);
    }
}
