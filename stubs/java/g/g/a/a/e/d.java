// Stand-in for MPAndroidChart's PercentFormatter(PieChart), under the name the app calls.
package g.g.a.a.e;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

public class d extends e {

    private final PieChart chart;

    public d(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        String text = String.format(Locale.US, "%.1f", value);
        return chart == null || chart.isUsePercentValuesEnabled() ? text + " %" : text;
    }
}
