// Stand-in for MPAndroidChart's IDataSet: o = setValueFormatter,
// v = setValueTextSize, c0 = setValueTextColor; the rest is what the charts read.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IDataSet {

    void o(ValueFormatter formatter);

    void v(float sizeDp);

    void c0(int color);

    String getLabel();

    List<? extends Entry> getEntries();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    float getValueTextSize();

    int getValueTextColor();
}
