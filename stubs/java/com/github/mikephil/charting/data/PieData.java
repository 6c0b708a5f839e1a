// Stand-in for MPAndroidChart's PieData(data set) (field i = the sets).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.data.ChartData;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet set) {
        super(Collections.singletonList(set));
    }

    public PieDataSet getDataSet() {
        return i.isEmpty() ? null : i.get(0);
    }
}
