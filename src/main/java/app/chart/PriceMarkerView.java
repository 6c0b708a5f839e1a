/*
 * Shows a price popup for a highlighted chart point. The constructor binds six TextViews from the
 * marker layout, a() reads the JSON object at the entry's x index and copies its close, open,
 * high, low, volume and date values into them, and b() draws the marker pinned to the bottom
 * centre of the chart view. The JSON array must be indexed the same way as the chart's x values,
 * because the entry's x is cast straight to an array index.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.drametor.dorravex.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import app.trading.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceMarkerView extends MarkerView {

    public final TextView closePriceView;
    public final TextView openPriceView;
    public final TextView highPriceView;
    public final TextView lowPriceView;
    public final TextView volumeView;
    public final TextView dateView;
    /**
     * Item i of this array holds the candle plotted at x = i. It is the same array the caller
     * passed in, so later changes to it show up in the marker.
     */
    public final JSONArray data;

    public PriceMarkerView(Context context, int layoutResource, JSONArray jsonData) {
        super(context, layoutResource);
        data = jsonData;

        // find the TextViews in the marker template layout
        closePriceView = (TextView) findViewById(R.id.close_price);
        openPriceView = (TextView) findViewById(R.id.open_price);
        highPriceView = (TextView) findViewById(R.id.high_price);
        lowPriceView = (TextView) findViewById(R.id.low_price);
        volumeView = (TextView) findViewById(R.id.volume);
        dateView = (TextView) findViewById(R.id.date);
    }

    @Override
    public void a(Entry entry, Highlight highlight) {
        // Fields start empty and are filled one by one. If a lookup throws partway, the values
        // read before the failure are kept and the rest stay empty. For example, a record without
        // "high" shows close and open only.
        String closePrice = "";
        String openPrice = "";
        String highPrice = "";
        String lowPrice = "";
        String volume = "";

        // retrieve the Array item at the x-axis position
        String date = "";
        try {
            // get position as int
            int position = (int) entry.getX();

            JSONObject item = data.getJSONObject(position);

            closePrice = String.valueOf(item.get("close"));
            openPrice = String.valueOf(item.get("open"));
            highPrice = String.valueOf(item.get("high"));
            lowPrice = String.valueOf(item.get("low"));
            volume = String.valueOf(item.get("volume"));
            date = String.valueOf(item.get("date"));
        }
        catch (Exception exception) { }

        // update the TextViews
        closePriceView.setText(closePrice);
        openPriceView.setText(openPrice);
        highPriceView.setText(highPrice);
        lowPriceView.setText(lowPrice);
        volumeView.setText(volume);
        dateView.setText(DateUtils.formatCompactDate(date));

        // pass the entry on to the base marker
        super.a(entry, highlight);
    }

    @Override
    public void b(Canvas canvas, float posX, float posY) {
        // center the marker horizontally at the bottom of the chart view
        final int width = getChartView().getWidth();
        final int height = getChartView().getHeight();

        // This is half the free width. With a 1080 px chart and a 300 px marker the offset is
        // (1080 - 300) >> 1 = 390, which centres the marker. posX and posY are not used, so the
        // marker stays put wherever the touch lands.
        final int offset = (width - getWidth()) >> 1;
        // Restoring to the saved count undoes the translate, so later drawing on the same canvas
        // is not shifted.
        final int saved = canvas.save();
        canvas.translate(offset, height - getHeight());
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
