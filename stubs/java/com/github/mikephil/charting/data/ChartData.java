// Part of the MPAndroidChart stand-in: the data a chart draws (field i = its data sets) and its ranges.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends IDataSet> {

    /** The data sets. */
    public final List<T> i;

    protected ChartData(List<? extends T> sets) {
        // Copies the list and drops null sets; MPAndroidChart keeps the list it is given.
        this.i = new ArrayList<>();
        if (sets != null) {
            for (T set : sets) {
                if (set != null) {
                    i.add(set);
                }
            }
        }
    }

    public List<T> getDataSets() {
        return i;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : i) {
            count += set.getEntries().size();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : i) {
            for (Entry entry : set.getEntries()) {
                min = Math.min(min, entry.getX());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : i) {
            for (Entry entry : set.getEntries()) {
                max = Math.max(max, entry.getX());
            }
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : i) {
            for (Entry entry : set.getEntries()) {
                min = Math.min(min, entry.getY());
            }
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : i) {
            for (Entry entry : set.getEntries()) {
                max = Math.max(max, entry.getY());
            }
        }
        return max;
    }
}
