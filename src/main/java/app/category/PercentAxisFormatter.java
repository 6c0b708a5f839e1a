/*
 * Formats an axis value as a rounded whole percentage with a leading plus for positive values;
 * -3.2 gives "-3%".
 */
package app.category;

import app.util.format.StringFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

public class PercentAxisFormatter extends ValueFormatter {
    @Override
    public String a(float value, AxisBase axis) {
        String variation = String.format(Locale.US, "%.0f", value);
        variation = String.format("%s%%", variation);

        // The sign test uses the unrounded value, so 0.3 shows as "+0%".
        if (value > 0)
            variation = StringFormatter.concatStrings("+", variation);

        return variation;
    }
}
