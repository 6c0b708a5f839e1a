// Stand-in for MPAndroidChart's AxisBase: fields u (draw labels),
// t (draw axis line), s (draw grid lines), q (granularity enabled), f (value formatter);
// f(float) = setGranularity, g(int, boolean) = setLabelCount. The chart computes the range.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase extends ComponentBase {

    public boolean u = true;
    public boolean t = true;
    public boolean s = true;
    public boolean q = false;
    public ValueFormatter f;

    protected float granularity = 1f;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected final List<LimitLine> limitLines = new ArrayList<>();

    /** The range the chart last drew this axis with. */
    public float axisMinimum;
    public float axisMaximum;

    /** setGranularity(granularity): the smallest step between two labels. */
    public void f(float granularity) {
        this.granularity = granularity;
        this.q = true;
    }

    /** setLabelCount(count, force): force puts exactly count labels from the minimum to the maximum. */
    public void g(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public float getGranularity() {
        return granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** The formatter labels go through (a default one when none is set). */
    public ValueFormatter getValueFormatter() {
        // Falls back to a formatter that prints whole values with no decimals and others with one;
        // MPAndroidChart's default instead uses the number of decimals the axis works out from its
        // range.
        if (f == null) {
            f = new ValueFormatter() {
            };
        }
        return f;
    }

    /** The label of one value, through the formatter. */
    public String label(float value) {
        return getValueFormatter().a(value, this);
    }

    /** The values labels go at for the range min..max. */
    public float[] labelValues(float min, float max) {
        int count = labelCount;
        if (max <= min) {
            return new float[] {min};
        }
        if (forceLabels) {
            float[] values = new float[count];
            float step = (max - min) / (count - 1);
            for (int index = 0; index < count; index++) {
                values[index] = min + step * index;
            }
            return values;
        }
        double raw = (max - min) / (double) count;
        if (q && raw < granularity) {
            raw = granularity;
        }
        // Rounds the step up to 1, 2, 5 or 10 times a power of ten, so a range of 0 to 7 with 6
        // labels gives a step of 1.17, then 2; MPAndroidChart's renderer keeps the step as it is
        // and only raises a leading digit above 5 to 10.
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double interval = (normal > 5 ? 10 : normal > 2 ? 5 : normal > 1 ? 2 : 1) * magnitude;
        if (q && interval < granularity) {
            interval = granularity;
        }
        double first = Math.ceil(min / interval) * interval;
        List<Float> values = new ArrayList<>();
        for (double value = first; value <= max + interval * 1e-6 && values.size() < 100; value += interval) {
            values.add((float) value);
        }
        float[] result = new float[values.size()];
        for (int index = 0; index < result.length; index++) {
            result[index] = values.get(index);
        }
        return result;
    }

    public void setDrawLabels(boolean enabled) {
        u = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        t = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        s = enabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        q = enabled;
    }

    public void setGranularity(float granularity) {
        f(granularity);
    }

    public void setLabelCount(int count, boolean force) {
        g(count, force);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        f = formatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
