/*
 * Chart marker that fills in a signed percentage, the day number and that day's count for the
 * touched entry, then draws itself centred along the bottom edge of the chart. Each field is
 * filled in its own try block, so a failure in one leaves the others updated, and the day and
 * count views are hidden when their value cannot be produced.
 */
package app.category;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.drametor.dorravex.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

import org.json.JSONArray;

public class PerformanceMarkerView extends MarkerView {
    public final TextView variationView;
    public final TextView countView;
    public final TextView dayView;
    public final TextView dayTitleView;
    public final TextView countTitleView;
    /**
     * Per-day records indexed from zero, where day 1 is at index 0; each element is read as an
     * object holding a "count" key.
     */
    public final JSONArray counts;

    /**
     * The inflated layout is expected to hold the variation, day, day_title, count and count_title
     * views looked up here.
     */
    public PerformanceMarkerView(Context context, int layoutResource, JSONArray counts) {
        super(context, layoutResource);
        this.counts = counts;
        variationView = findViewById(R.id.variation);
        dayView = findViewById(R.id.day);
        dayTitleView = findViewById(R.id.day_title);
        countView = findViewById(R.id.count);
        countTitleView = findViewById(R.id.count_title);
    }

    @Override
    public void a(Entry e, Highlight highlight) {

        try {
            // Entry value shown as a signed, rounded percentage
            float value = Float.parseFloat(String.valueOf(e.getY()));
            String variation = String.format(Locale.US, "%.0f", value);
            variation = String.format("%s%%", variation);

            if (value > 0)
                variation = "+" + variation;

            // If anything above throws, the catch leaves the previous text in place.
            variationView.setText(variation);
        } catch(Exception ex) {
        }

        try {
            String day = String.valueOf((int) e.getX());
            if (!day.isEmpty()) {
                dayTitleView.setVisibility(VISIBLE);
                dayView.setVisibility(VISIBLE);
                dayView.setText(day);
            } else {
                dayTitleView.setVisibility(GONE);
                dayView.setVisibility(GONE);
            }
        } catch (Exception ex) {
            dayTitleView.setVisibility(GONE);
            dayView.setVisibility(GONE);
        }

        try {
            // Entry x is a one-based day: x = 3 reads counts[2]; an index outside the array, a
            // missing "count" key or a null array throws and hides both count views.
            int day = (int) e.getX() - 1;
            String count = String.valueOf(counts.getJSONObject(day).get("count"));
            if (!count.isEmpty()) {
                countTitleView.setVisibility(VISIBLE);
                countView.setVisibility(VISIBLE);
                countView.setText(count);
            } else {
                countTitleView.setVisibility(GONE);
                countView.setVisibility(GONE);
            }
        } catch (Exception ex) {
            countTitleView.setVisibility(GONE);
            countView.setVisibility(GONE);
        }

        super.a(e, highlight);
    }

    @Override
    public void b(Canvas canvas, float posX, float posY) {
        // posX and posY are not used: the marker is centred horizontally, e.g. a 600 px chart and
        // a 200 px marker give xOffset 200, and sits flush with the chart's bottom edge.
        int xOffset = (getChartView().getWidth() - getWidth()) >> 1;
        int yOffset = getHeight();

        // Saving and restoring the canvas keeps the translation from shifting whatever the chart
        // draws afterwards.
        int restoreId = canvas.save();
        canvas.translate(xOffset, getChartView().getHeight() - yOffset);

        draw(canvas);
        canvas.restoreToCount(restoreId);
    }
}
