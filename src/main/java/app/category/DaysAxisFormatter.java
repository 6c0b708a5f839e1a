package app.category;

import g.g.a.a.c.a;
import g.g.a.a.e.e;

public class DaysAxisFormatter extends e {
    @Override
    public String a(float value, a axis) {
        int days = (int) value;
        // Only day 1 reads "First day"; 2.7 truncates to "2 days".
        if (days == 1)
            return "First day";
        return days + " days";
    }
}
