// Part of the MPAndroidChart stand-in: what line and pie data sets share (entries, label, colours a_4,
// draw values j, draw icons k, icons offset l, value formatter, text size and colour).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet {

    /** Colours, used in turn. */
    public List<Integer> a_4 = new ArrayList<>();
    /** Draw values. */
    public boolean j = true;
    /** Draw icons. */
    public boolean k = true;
    /** Icons offset. */
    public MPPointF l = new MPPointF(0f, 0f);

    protected final List<T> entries;
    protected final String label;
    protected ValueFormatter valueFormatter;
    protected float valueTextSizeDp = 17f;
    protected int valueTextColor = Color.BLACK;

    protected BaseDataSet(List<T> entries, String label) {
        this.entries = entries != null ? new ArrayList<>(entries) : new ArrayList<>();
        this.label = label;
        a_4.add(Color.rgb(140, 234, 255));
    }

    @Override
    public void o(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public void v(float sizeDp) {
        // Kept in dp; MPAndroidChart's setValueTextSize converts it to pixels.
        valueTextSizeDp = sizeDp;
    }

    @Override
    public void c0(int color) {
        valueTextColor = color;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public List<T> getEntries() {
        return entries;
    }

    @Override
    public int getColor(int index) {
        // An empty list gives black, and a negative index wraps by its absolute value;
        // MPAndroidChart indexes with index % size, which throws in either case.
        if (a_4 == null || a_4.isEmpty()) {
            return Color.BLACK;
        }
        return a_4.get(Math.abs(index) % a_4.size());
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return j;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSizeDp;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setColor(int color) {
        a_4 = new ArrayList<>();
        a_4.add(color);
    }

    public void setDrawValues(boolean enabled) {
        j = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        o(formatter);
    }
}
