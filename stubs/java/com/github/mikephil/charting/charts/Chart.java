// Part of the MPAndroidChart stand-in: what the line and pie charts share. A plain view that keeps the
// data and settings, draws them in onDraw, and on a touch highlights the nearest value, refreshes the
// marker view and tells the value-selected listener. Fields J (animator) and P (highlighted values)
// are the minified names the app reads.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendOrientation;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Here a plain View with no child views; MPAndroidChart's Chart is a ViewGroup, generic over its
 * data type.
 */
public abstract class Chart extends View {

    /** The animator: its phase scales what is drawn. */
    public final ChartAnimator J;
    /** The highlighted values (null: none). */
    public Highlight[] P;

    protected final Legend legend = new Legend();
    protected final Description description = new Description();
    protected MarkerView marker;
    protected OnChartValueSelectedListener selectionListener;
    protected boolean touchEnabled = true;
    protected boolean drawMarkers = true;
    protected boolean highlightPerTap = true;
    protected float extraTop;
    protected float extraBottom;
    protected float extraLeft;
    protected float extraRight;
    protected Highlight[] lastHighlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        J = new ChartAnimator(animation -> postInvalidate());
        setWillNotDraw(false);
        textPaint.setColor(Color.BLACK);
    }

    /** The data drawn, or null. */
    public abstract ChartData<?> getChartData();

    /** The highlight for a touch at (x, y) in view pixels, or null when nothing is there. */
    protected abstract Highlight highlightAt(float x, float y);

    /** The entry a highlight stands for, or null. */
    public abstract Entry getEntryForHighlight(Highlight highlight);

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return drawMarkers;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setExtraTopOffset(float offsetDp) {
        extraTop = Utils.d(offsetDp);
    }

    public void setExtraBottomOffset(float offsetDp) {
        extraBottom = Utils.d(offsetDp);
    }

    public void setExtraLeftOffset(float offsetDp) {
        extraLeft = Utils.d(offsetDp);
    }

    public void setExtraRightOffset(float offsetDp) {
        extraRight = Utils.d(offsetDp);
    }

    public void setLastHighlighted(Highlight[] highlights) {
        lastHighlighted = highlights;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Highlight[] getHighlighted() {
        return P;
    }

    /** Highlights the value of the data set at x (NaN clears), as a tap on it would. */
    public void highlightValue(float x, int dataSetIndex) {
        ChartData<?> data = getChartData();
        if (Float.isNaN(x) || data == null || dataSetIndex < 0 || dataSetIndex >= data.i.size()) {
            select(null);
            return;
        }
        Entry best = null;
        for (Entry entry : data.i.get(dataSetIndex).getEntries()) {
            if (best == null || Math.abs(entry.getX() - x) < Math.abs(best.getX() - x)) {
                best = entry;
            }
        }
        select(best == null ? null : new Highlight(best.getX(), best.getY(), dataSetIndex));
    }

    /** Makes the highlight current: the marker is refreshed and the listener told. */
    protected void select(Highlight highlight) {
        Entry entry = highlight == null ? null : getEntryForHighlight(highlight);
        if (highlight == null || entry == null) {
            P = null;
            setLastHighlighted(null);
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            P = new Highlight[] {highlight};
            setLastHighlighted(P);
            if (marker != null) {
                marker.a(entry, highlight);
            }
            if (selectionListener != null) {
                Entry realEntry = entry instanceof Entry ? (Entry) entry : new Entry(entry.getX(), entry.getY());
                Highlight realHighlight = highlight instanceof Highlight ? (Highlight) highlight
                        : new Highlight(highlight.getX(), highlight.getY(), highlight.getDataSetIndex());
                selectionListener.onValueSelected(realEntry, realHighlight);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || getChartData() == null) {
            return super.onTouchEvent(event);
        }
        // The library hands touches to a ChartTouchListener with its own gestures; here a down or
        // move only highlights the nearest value, and an up clicks.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (highlightPerTap) {
                    Highlight highlight = highlightAt(event.getX(), event.getY());
                    // Touching the highlighted value again keeps it here; in MPAndroidChart a tap
                    // on the highlighted value clears the highlight.
                    if (!sameAsCurrent(highlight)) {
                        select(highlight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private boolean sameAsCurrent(Highlight highlight) {
        if (P == null || P.length == 0) {
            return highlight == null;
        }
        return highlight != null && P[0].getX() == highlight.getX() && P[0].getY() == highlight.getY()
                && P[0].getDataSetIndex() == highlight.getDataSetIndex();
    }

    /** Draws the "no data" text; true when there is nothing else to draw. */
    protected boolean drawNoData(Canvas canvas) {
        ChartData<?> data = getChartData();
        if (data != null && data.getEntryCount() > 0) {
            return false;
        }
        textPaint.setColor(Color.rgb(247, 189, 51));
        textPaint.setTextSize(Utils.d(12f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        return true;
    }

    /** Draws the marker over the highlighted value. */
    protected void drawMarker(Canvas canvas) {
        if (!drawMarkers || marker == null || P == null || P.length == 0) {
            return;
        }
        marker.b(canvas, P[0].getDrawX(), P[0].getDrawY());
    }

    /** Draws the description text in the bottom-right corner. */
    protected void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(Utils.d(description.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - extraRight - Utils.d(5f),
                getHeight() - extraBottom - Utils.d(5f), textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Draws the legend (one colour square and label each) and returns the height it takes. */
    protected float drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, float left, float top,
                               float maxWidth) {
        if (!legend.isEnabled() || labels.isEmpty()) {
            return 0f;
        }
        float textSize = Utils.d(legend.getTextSize());
        float form = Utils.d(legend.l);
        float gap = Utils.d(6f);
        float lineHeight = Math.max(textSize, form) * 1.3f;
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(textSize);
        float x = left;
        float y = top;
        boolean vertical = legend.i == LegendOrientation.VERTICAL;
        for (int index = 0; index < labels.size(); index++) {
            String label = labels.get(index) == null ? "" : labels.get(index);
            float width = form + gap + textPaint.measureText(label) + gap * 2;
            if (!vertical && x > left && x + width > left + maxWidth) {
                x = left;
                y += lineHeight;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors.get(index));
            canvas.drawRect(x, y + (lineHeight - form) / 2f, x + form, y + (lineHeight + form) / 2f, paint);
            canvas.drawText(label, x + form + gap, y + lineHeight / 2f + textSize / 3f, textPaint);
            if (vertical) {
                y += lineHeight;
            } else {
                x += width;
            }
        }
        return y - top + (vertical ? 0 : lineHeight);
    }

    /** Labels and colours of the legend: one per data set. */
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        ChartData<?> data = getChartData();
        if (data == null) {
            return;
        }
        for (IDataSet set : data.i) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }
}
