// Stand-in for MPAndroidChart's LineDataSet(entries, label): fields A (draw filled), B (mode), I (draw circles),
// j (draw values).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends BaseDataSet<Entry> implements ILineDataSet {
    public enum Mode {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }

    public boolean A;
    public Mode B = Mode.LINEAR;
    public boolean I = true;
    protected int fillColor = Color.rgb(140, 234, 255);
    /**
     * 1 dp with no setter here; MPAndroidChart defaults to 2.5 dp.
     */
    protected float lineWidthDp = 1f;

    public LineDataSet(List<? extends Entry> entries, String label) {
        // A null list throws here, while MPAndroidChart's data sets take it as empty.
        super(new ArrayList<>(entries), label);
    }

    public void setColors(int... colors) {
        a_4 = new ArrayList<>();
        for (int color : colors) {
            a_4.add(color);
        }
    }

    @Override
    public void setColor(int color) {
        setColors(color);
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
        B = mode;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return A;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return I;
    }

    @Override
    public boolean isCubic() {
        return B == Mode.CUBIC_BEZIER || B == Mode.HORIZONTAL_BEZIER;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public float getLineWidth() {
        return lineWidthDp;
    }
}
