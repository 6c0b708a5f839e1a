// Stand-in for MPAndroidChart's LineDataSet(entries, label) (real name); the same type as g.g.a.a.d.h.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends g.g.a.a.d.h implements ILineDataSet {

    public enum Mode {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override
    public void setColor(int color) {
        A0(color);
    }

    public void setDrawCircles(boolean enabled) {
        I = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        A = enabled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setMode(Mode mode) {
        B = g.g.a.a.d.h.a.valueOf(mode.name());
    }
}
