// Stand-in for MPAndroidChart's PieChart: draws its pie data set plainly (slices in the set's colours,
// values through the set's formatter, optional hole, legend), and on a tap highlights the slice under
// the finger, refreshes the marker view and tells the value-selected listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.*;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the single pie data set: computeCircle fits a square into the view, and onDraw sweeps each
 * slice by its share of the absolute total, scaled by the animator's y phase. It then paints hole,
 * texts, legend, description and marker. highlightAt maps a tap's angle back to a slice index,
 * which becomes the highlight's x. Unlike MPAndroidChart's PieChart, this stub never draws centre
 * text and never rotates on a drag.
 */
public class PieChart extends Chart {

    private final RectF circle = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    /**
     * Only stored here; no centre text is ever drawn, whereas MPAndroidChart draws the centre text
     * when this is enabled.
     */
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    /**
     * The rotation flag and the friction coefficient below are only stored here; MPAndroidChart
     * rotates the pie by drag when rotation is enabled, with momentum slowed by this coefficient.
     */
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float dragDecelerationFriction = 0.9f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        P = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    @Override
    public ChartData<?> getChartData() {
        return data;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
        dragDecelerationFriction = Math.max(0f, Math.min(0.999f, coefficient));
    }

    private static float dp(float value) {
        return Utils.d(value);
    }

    private float total() {
        float sum = 0;
        PieDataSet set = data.getDataSet();
        if (set != null) {
            for (PieEntry entry : set.getEntries()) {
                sum += Math.abs(entry.getValue());
            }
        }
        return sum;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) {
            return;
        }
        List<PieEntry> entries = set.getEntries();
        for (int index = 0; index < entries.size(); index++) {
            labels.add(entries.get(index).getLabel());
            colors.add(set.getColor(index));
        }
    }

    private void computeCircle() {
        PieDataSet set = data.getDataSet();
        float shift = set != null ? set.u : 0f;
        float left = extraLeft + shift;
        float top = extraTop + shift;
        float right = getWidth() - extraRight - shift;
        float bottom = getHeight() - extraBottom - shift;
        float diameter = Math.max(1f, Math.min(right - left, bottom - top));
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        circle.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoData(canvas)) {
            return;
        }
        computeCircle();
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total();
        float angle = rotationAngle;
        float radius = circle.width() / 2f;
        int highlighted = P != null && P.length > 0 ? (int) P[0].getX() : -1;
        paint.setStyle(Paint.Style.FILL);
        for (int index = 0; index < entries.size(); index++) {
            float sweep = total > 0 ? Math.abs(entries.get(index).getValue()) / total * 360f * J.getPhaseY() : 0f;
            RectF oval = new RectF(circle);
            if (index == highlighted) {
                double middle = Math.toRadians(angle + sweep / 2f);
                oval.offset((float) Math.cos(middle) * set.u, (float) Math.sin(middle) * set.u);
                P[0].setDraw(oval.centerX() + (float) Math.cos(middle) * radius * 0.7f,
                        oval.centerY() + (float) Math.sin(middle) * radius * 0.7f);
            }
            paint.setColor(set.getColor(index));
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (set.t > 0 && sweep > 0) {
                paint.setColor(drawHole ? holeColor : Color.WHITE);
                paint.setStrokeWidth(set.t);
                double edge = Math.toRadians(angle);
                canvas.drawLine(oval.centerX(), oval.centerY(), oval.centerX() + (float) Math.cos(edge) * radius,
                        oval.centerY() + (float) Math.sin(edge) * radius, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * transparentCircleRadiusPercent / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * holeRadiusPercent / 100f, paint);
        }
        drawSliceTexts(canvas, set, entries, total, radius);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendEntries(labels, colors);
        drawLegend(canvas, labels, colors, dp(5f), dp(5f), getWidth() - dp(10f));
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, List<PieEntry> entries, float total,
                                float radius) {
        boolean values = set.isDrawValuesEnabled();
        if (!values && !drawEntryLabels) {
            return;
        }
        float angle = rotationAngle;
        float textRadius = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.65f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int index = 0; index < entries.size(); index++) {
            PieEntry entry = entries.get(index);
            float sweep = total > 0 ? Math.abs(entry.getValue()) / total * 360f * J.getPhaseY() : 0f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = circle.centerX() + (float) Math.cos(middle) * textRadius;
            float y = circle.centerY() + (float) Math.sin(middle) * textRadius;
            if (values) {
                float shown = usePercentValues && total > 0 ? Math.abs(entry.getValue()) / total * 100f
                        : entry.getValue();
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(set.getValueFormatter().getFormattedValue(shown), x, y, textPaint);
                y += textPaint.getTextSize();
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(dp(10f));
                canvas.drawText(entry.getLabel(), x, y, textPaint);
            }
            angle += sweep;
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        if (data == null || data.getDataSet() == null) {
            return null;
        }
        computeCircle();
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        float radius = circle.width() / 2f;
        if (Math.sqrt(dx * dx + dy * dy) > radius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float relative = ((angle - rotationAngle) % 360f + 360f) % 360f;
        float total = total();
        float start = 0;
        List<PieEntry> entries = data.getDataSet().getEntries();
        for (int index = 0; index < entries.size(); index++) {
            float sweep = total > 0 ? Math.abs(entries.get(index).getValue()) / total * 360f : 0f;
            if (relative >= start && relative < start + sweep) {
                return new Highlight(index, entries.get(index).getValue(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        PieDataSet set = data == null ? null : data.getDataSet();
        int index = (int) highlight.getX();
        if (set == null || index < 0 || index >= set.getEntries().size()) {
            return null;
        }
        return set.getEntries().get(index);
    }
}
