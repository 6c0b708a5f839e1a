// Stand-in for MPAndroidChart's MarkerView: a view inflated from a
// layout that the chart refreshes (a(entry, highlight) = refreshContent) and draws over itself at
// the highlighted point (b(canvas, x, y) = draw).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout {

    private WeakReference<Chart> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    /** refreshContent(entry, highlight): lays the view out again after its content changed. */
    public void a(Entry entry, Highlight highlight) {
        measureAndLayout();
    }

    /** draw(canvas, x, y): drawn centred above the point. */
    public void b(Canvas canvas, float posX, float posY) {
        int saved = canvas.save();
        // Centres the view above the point; MPAndroidChart translates by getOffset(), which is
        // zero unless set, adjusted to keep the marker inside the chart.
        canvas.translate(posX - getWidth() / 2f, posY - getHeight());
        draw(canvas);
        canvas.restoreToCount(saved);
    }

    public Chart getChartView() {
        return chartView == null ? null : chartView.get();
    }

    public void setChartView(Chart chart) {
        chartView = new WeakReference<>(chart);
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
