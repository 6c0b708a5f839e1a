// Stand-in for MPAndroidChart's ValueFormatter: a(value, axis) =
// getAxisLabel (the app's axis formatters override it).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Locale;

public abstract class ValueFormatter {

    /** getAxisLabel(value, axis). */
    public String a(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        // MPAndroidChart returns String.valueOf(value) here, so 3 prints as 3.0.
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
