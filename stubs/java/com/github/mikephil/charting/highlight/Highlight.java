// Stand-in for MPAndroidChart's Highlight (real name); the same type as g.g.a.a.f.b.
package com.github.mikephil.charting.highlight;

public class Highlight extends g.g.a.a.f.b {

    public Highlight(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
