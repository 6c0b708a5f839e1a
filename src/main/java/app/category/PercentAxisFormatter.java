package app.category;

import app.util.format.StringFormatter;

import g.g.a.a.c.a;
import g.g.a.a.e.e;

import java.util.Locale;

public class PercentAxisFormatter extends e {
    @Override
    public String a(float value, a axis) {
        // This matches the marker's format: 4.6 gives "+5%", -2 gives "-2%" and 0 gives "0%".
        String variation = String.format(Locale.US, "%.0f", value);
        variation = String.format("%s%%", variation);

        if (value > 0)
            variation = StringFormatter.concatStrings("+", variation);

        return variation;
    }
}
