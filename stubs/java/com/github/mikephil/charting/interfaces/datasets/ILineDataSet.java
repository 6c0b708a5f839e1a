// Stand-in for MPAndroidChart's ILineDataSet: what a line chart reads of a line set.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
    boolean isDrawFilledEnabled();

    boolean isDrawCirclesEnabled();

    boolean isCubic();

    int getFillColor();

    float getLineWidth();
}
