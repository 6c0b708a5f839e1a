// Stand-in for MPAndroidChart's PieDataSet(entries, label): fields
// a_4 (colours), k (draw icons), l (icons offset), t (slice space, px), u (selection shift, px).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.data.BaseDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends BaseDataSet<PieEntry> {

    public float t;
    public float u = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        // A null list throws here, unlike MPAndroidChart.
        super(new ArrayList<>(entries), label);
    }
}
