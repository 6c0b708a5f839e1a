// Stand-in for MPAndroidChart's ValueFormatter, under the name the app calls: a(value, axis) =
// getAxisLabel (the app's axis formatters override it).
package g.g.a.a.e;

import java.util.Locale;

public abstract class e {

    /** getAxisLabel(value, axis). */
    public String a(float value, g.g.a.a.c.a axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
