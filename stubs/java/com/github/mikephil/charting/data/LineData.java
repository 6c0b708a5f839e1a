// Stand-in for MPAndroidChart's LineData(data sets) (real name); the same type as g.g.a.a.d.g_2.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends g.g.a.a.d.g_2 {

    public LineData(List<ILineDataSet> sets) {
        super(sets);
    }
}
