// Part of the MPAndroidChart stand-in: the data a chart draws (field i = its data sets) and its ranges.
package g.g.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends g.g.a.a.g.b.d> {

    /** The data sets. */
    public final List<T> i;

    protected ChartData(List<? extends T> sets) {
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
            for (f_2 entry : set.getEntries()) {
                min = Math.min(min, entry.b());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : i) {
            for (f_2 entry : set.getEntries()) {
                max = Math.max(max, entry.b());
            }
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : i) {
            for (f_2 entry : set.getEntries()) {
                min = Math.min(min, entry.a());
            }
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : i) {
            for (f_2 entry : set.getEntries()) {
                max = Math.max(max, entry.a());
            }
        }
        return max;
    }
}
