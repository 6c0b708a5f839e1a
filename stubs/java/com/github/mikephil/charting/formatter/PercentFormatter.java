// Stand-in for MPAndroidChart's PercentFormatter(PieChart).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

public class PercentFormatter extends ValueFormatter {

    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        String text = String.format(Locale.US, "%.1f", value);
        // MPAndroidChart appends " %" here regardless of the chart setting.
        return chart == null || chart.isUsePercentValuesEnabled() ? text + " %" : text;
    }
}
