// Stand-in for MPAndroidChart's LineChart: draws its line data sets plainly (grid, axis lines, labels
// through the axes' value formatters, limit lines, fill, circles, legend), and on a touch highlights
// the nearest entry, refreshes the marker view and tells the value-selected listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the data plainly on a canvas: onDraw first works out the value ranges, then the content
 * rectangle from label widths and legend height. It then paints grid, limit lines, data sets,
 * highlight, labels, legend, description and marker, in that order. pixelX and pixelY map values
 * into that rectangle, and highlightAt picks the entry nearest a touch. Unlike MPAndroidChart's
 * LineChart, this stub has no zoom or drag handling: the drag, scale and pinch flags are only
 * stored.
 */
public class LineChart extends Chart {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final RectF content = new RectF();
    private LineData data;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(LineData data) {
        this.data = data;
        P = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public ChartData<?> getChartData() {
        return data;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public RectF getContentRect() {
        return content;
    }

    /** The pixel x of a value. */
    public float pixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    /** The pixel y of a value (scaled by the animator's y phase). */
    public float pixelY(float y) {
        return content.bottom - (y * J.getPhaseY() - yMin) / (yMax - yMin) * content.height();
    }

    private static float dp(float value) {
        return Utils.d(value);
    }

    private void computeRanges() {
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (!(xMax > xMin)) {
            xMin -= 1f;
            xMax += 1f;
        }
        float low = data.getYMin();
        float high = data.getYMax();
        float range = high - low;
        if (!(range > 0)) {
            range = Math.max(1f, Math.abs(high));
        }
        yMin = low - range * axisLeft.spaceBottom / 100f;
        yMax = high + range * axisLeft.spaceTop / 100f;
        if (!(yMax > yMin)) {
            yMax = yMin + 1f;
        }
        xAxis.axisMinimum = xMin;
        xAxis.axisMaximum = xMax;
        axisLeft.axisMinimum = yMin;
        axisLeft.axisMaximum = yMax;
        // Both y axes take the left axis's range and its spaceTop and spaceBottom in this stub;
        // MPAndroidChart computes the right axis from the data sets bound to it.
        axisRight.axisMinimum = yMin;
        axisRight.axisMaximum = yMax;
    }

    private float widestLabel(AxisBase axis, float[] values) {
        float widest = 0;
        for (float value : values) {
            widest = Math.max(widest, textPaint.measureText(axis.label(value)));
        }
        return widest;
    }

    private void computeContent(float[] yValues, float[] xValues, float legendHeight) {
        float left = extraLeft + dp(5f);
        float right = getWidth() - extraRight - dp(5f);
        float top = extraTop + dp(5f);
        float bottom = getHeight() - extraBottom - dp(5f) - legendHeight;
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        if (axisLeft.isEnabled() && axisLeft.u && axisLeft.J == YAxisLabelPosition.OUTSIDE_CHART) {
            left += widestLabel(axisLeft, yValues) + dp(axisLeft.getXOffset()) * 2;
        }
        if (axisRight.isEnabled() && axisRight.u && axisRight.J == YAxisLabelPosition.OUTSIDE_CHART) {
            right -= widestLabel(axisRight, yValues) + dp(axisRight.getXOffset()) * 2;
        }
        if (xAxis.isEnabled() && xAxis.u) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            float width = widestLabel(xAxis, xValues);
            float height = textPaint.getTextSize();
            double angle = Math.toRadians(xAxis.E);
            float rotated = (float) (Math.abs(width * Math.sin(angle)) + Math.abs(height * Math.cos(angle)));
            float space = rotated + dp(xAxis.getYOffset());
            if (xAxis.F == XAxisPosition.TOP || xAxis.F == XAxisPosition.BOTH_SIDED) {
                top += space;
            }
            if (xAxis.F == XAxisPosition.BOTTOM || xAxis.F == XAxisPosition.BOTH_SIDED) {
                bottom -= space;
            }
        }
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoData(canvas)) {
            return;
        }
        computeRanges();
        float[] xValues = xAxis.labelValues(xMin, xMax);
        float[] yValues = axisLeft.labelValues(yMin, yMax);
        List<String> legendLabels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        legendEntries(legendLabels, legendColors);
        float legendHeight = legend.isEnabled() && !legendLabels.isEmpty()
                ? Math.max(dp(legend.getTextSize()), dp(legend.l)) * 1.3f + dp(4f) : 0f;
        computeContent(yValues, xValues, legendHeight);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGrid(canvas, xValues, yValues);
        drawLimitLines(canvas);
        for (int index = 0; index < data.i.size(); index++) {
            drawDataSet(canvas, data.i.get(index));
        }
        drawHighlight(canvas);
        drawAxisLabels(canvas, xValues, yValues);
        drawLegend(canvas, legendLabels, legendColors, content.left, getHeight() - extraBottom - legendHeight,
                content.width());
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private void drawGrid(Canvas canvas, float[] xValues, float[] yValues) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        // Grid lines use a fixed colour and a 1 dp width here, ignoring each axis's grid colour
        // and width settings, which MPAndroidChart honours. Only the left axis draws horizontal
        // grid lines; the right axis's grid is never drawn, unlike the library.
        paint.setColor(Color.rgb(160, 160, 160));
        if (xAxis.isEnabled() && xAxis.s) {
            for (float value : xValues) {
                float x = pixelX(value);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.s) {
            for (float value : yValues) {
                float y = pixelY(value / Math.max(J.getPhaseY(), 1e-6f));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        // Axis lines are always gray at 1 dp in this stub, whatever axis line colour or width was
        // set; in MPAndroidChart gray is only the default.
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled() && xAxis.t) {
            float y = xAxis.F == XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.t) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.t) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
    }

    private void drawLimitLines(Canvas canvas) {
        // Only the x axis's limit lines are drawn; limit lines added to either y axis never appear
        // here, unlike MPAndroidChart.
        for (LimitLine line : xAxis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float x = pixelX(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                textPaint.setColor(line.getTextColor());
                textPaint.setTextSize(dp(line.getTextSize()));
                boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean topSide = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float tx = x + (right ? dp(line.getXOffset()) : -dp(line.getXOffset()));
                float ty = topSide ? content.top + textPaint.getTextSize() + dp(line.getYOffset())
                        : content.bottom - dp(line.getYOffset());
                canvas.drawText(line.getLabel(), tx, ty, textPaint);
                textPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<? extends Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        float[] xs = new float[entries.size()];
        float[] ys = new float[entries.size()];
        for (int index = 0; index < entries.size(); index++) {
            xs[index] = pixelX(entries.get(index).getX());
            ys[index] = pixelY(entries.get(index).getY());
        }
        line.moveTo(xs[0], ys[0]);
        for (int index = 1; index < xs.length; index++) {
            if (set.isCubic()) {
                int before = Math.max(0, index - 2);
                int after = Math.min(xs.length - 1, index + 1);
                // The curve's intensity is fixed at 0.2 here; MPAndroidChart also defaults to 0.2
                // but takes the data set's cubic intensity setting.
                float intensity = 0.2f;
                float c1x = xs[index - 1] + (xs[index] - xs[before]) * intensity;
                float c1y = ys[index - 1] + (ys[index] - ys[before]) * intensity;
                float c2x = xs[index] - (xs[after] - xs[index - 1]) * intensity;
                float c2y = ys[index] - (ys[after] - ys[index - 1]) * intensity;
                line.cubicTo(c1x, c1y, c2x, c2y, xs[index], ys[index]);
            } else {
                line.lineTo(xs[index], ys[index]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xs[xs.length - 1], content.bottom);
            fill.lineTo(xs[0], content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            // Fill alpha is fixed at 85 here; 85 is only MPAndroidChart's default, and there the
            // data set's fill alpha setting is used.
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor(0));
        canvas.drawPath(line, paint);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            for (int index = 0; index < xs.length; index++) {
                paint.setColor(set.getColor(index));
                // Circles are solid, with a fixed 4 dp radius; MPAndroidChart uses the data set's
                // circle radius (8 dp by default) and draws a circle hole.
                canvas.drawCircle(xs[index], ys[index], dp(4f), paint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(dp(Math.min(set.getValueTextSize(), 12f)));
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int index = 0; index < xs.length; index++) {
                String text = set.getValueFormatter().getFormattedValue(entries.get(index).getY());
                canvas.drawText(text, xs[index], ys[index] - dp(6f), textPaint);
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (P == null || P.length == 0) {
            return;
        }
        // Only the first highlight is drawn, and always in this fixed colour; MPAndroidChart draws
        // every highlight in its data set's highlight colour, of which this is the default.
        Highlight highlight = P[0];
        float x = pixelX(highlight.getX());
        float y = pixelY(highlight.getY());
        highlight.setDraw(x, y);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        paint.setColor(Color.rgb(255, 187, 115));
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
    }

    private void drawAxisLabels(Canvas canvas, float[] xValues, float[] yValues) {
        if (xAxis.isEnabled() && xAxis.u) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            boolean top = xAxis.F == XAxisPosition.TOP || xAxis.F == XAxisPosition.TOP_INSIDE;
            float y = top ? content.top - dp(xAxis.getYOffset()) : content.bottom + dp(xAxis.getYOffset())
                    + textPaint.getTextSize();
            for (float value : xValues) {
                String label = xAxis.label(value);
                float x = pixelX(value);
                int saved = canvas.save();
                if (xAxis.E != 0f) {
                    canvas.rotate(xAxis.E, x, y);
                }
                textPaint.setTextAlign(xAxis.E != 0f ? Paint.Align.LEFT : Paint.Align.CENTER);
                canvas.drawText(label, x, y, textPaint);
                canvas.restoreToCount(saved);
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
        drawYLabels(canvas, axisLeft, yValues, true);
        drawYLabels(canvas, axisRight, yValues, false);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, boolean left) {
        if (!axis.isEnabled() || !axis.u) {
            return;
        }
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(axis.getTextSize()));
        boolean outside = axis.J == YAxisLabelPosition.OUTSIDE_CHART;
        textPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left + (outside ? -1 : 1) * dp(axis.getXOffset())
                : content.right + (outside ? 1 : -1) * dp(axis.getXOffset());
        for (float value : values) {
            float y = pixelY(value / Math.max(J.getPhaseY(), 1e-6f)) + textPaint.getTextSize() / 3f;
            canvas.drawText(axis.label(value), x, y, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        if (data == null || content.width() <= 1) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int setIndex = 0; setIndex < data.i.size(); setIndex++) {
            for (Entry entry : data.i.get(setIndex).getEntries()) {
                float dx = pixelX(entry.getX()) - x;
                float dy = (pixelY(entry.getY()) - y) * 0.01f;
                float distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(entry.getX(), entry.getY(), setIndex);
                    best.setDraw(pixelX(entry.getX()), pixelY(entry.getY()));
                }
            }
        }
        return best;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        if (data == null || highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= data.i.size()) {
            return null;
        }
        Entry found = null;
        for (Entry entry : data.i.get(highlight.getDataSetIndex()).getEntries()) {
            if (entry.getX() == highlight.getX()) {
                if (entry.getY() == highlight.getY()) {
                    return entry;
                }
                found = found == null ? entry : found;
            }
        }
        return found;
    }
}
