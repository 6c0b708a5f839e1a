package app.chart;

import app.trading.DateUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

public class DateAxisFormatter extends ValueFormatter {

    public final JSONArray jsonData;

    public DateAxisFormatter(JSONArray jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * The axis value is truncated to an index into jsonData, so 3.7 reads item 3. A missing item
     * or date gives an empty label.
     */
    @Override
    public String a(float value, AxisBase axis) {
        // get position as int
        int position = (int) value;

        try {
            // retrieve the Array item at the x-axis position
            JSONObject entry = jsonData.getJSONObject(position);
            String date = String.valueOf(entry.get("date"));

            // reformat the date string to a more compact format
            return DateUtils.formatCompactDate(date);
        }
        catch (Exception exception) {
            return "";
        }
    }

}
