/*
 * Turns a chart axis value into a day label: 1 becomes "First day", and 2.7 is truncated to "2
 * days".
 */
package app.category;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class DaysAxisFormatter extends ValueFormatter {
    @Override
    public String a(float value, AxisBase axis) {
        int days = (int) value;
        if (days == 1)
            return "First day";
        return days + " days";
    }
}
