// Stand-in for the innovattic RangeSeekBar: a bar from 0 to max with two thumbs the user drags; the
// listener (RangeSeekBar.a, SeekBarChangeListener) hears when seeking starts, each value change and
// when it stops.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private int max;
    private int minRange;
    private int minThumbValue;
    private int maxThumbValue;
    private RangeSeekBar.a listener;
    /** The thumb being dragged: 0 none, 1 the minimum thumb, 2 the maximum thumb. */
    private int dragged;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Only rsb_max and rsb_minRange are read here, and the track, range and thumbs are drawn
        // in fixed colours and sizes; the library's other rsb_ attributes, such as its track
        // colours and thumb drawables, have no effect.
        max = attrs == null ? 100 : attrs.getAttributeIntValue(APP_NS, "rsb_max", 100);
        minRange = attrs == null ? 0 : attrs.getAttributeIntValue(APP_NS, "rsb_minRange", 0);
        minThumbValue = 0;
        maxThumbValue = max;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.rgb(0x00, 0x96, 0x88));
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.rgb(0x00, 0x79, 0x6B));
        setClickable(true);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        minRange = Math.min(minRange, this.max);
        maxThumbValue = Math.min(maxThumbValue, this.max);
        minThumbValue = Math.min(minThumbValue, Math.max(0, maxThumbValue - minRange));
        invalidate();
    }

    public int getMinRange() {
        return minRange;
    }

    public void setMinRange(int minRange) {
        this.minRange = Math.max(0, Math.min(minRange, max));
        invalidate();
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public void setMinThumbValue(int value) {
        minThumbValue = Math.max(0, Math.min(value, maxThumbValue - minRange));
        invalidate();
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = Math.min(max, Math.max(value, minThumbValue + minRange));
        invalidate();
    }

    public void setSeekBarChangeListener(RangeSeekBar.a listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float left() {
        return getPaddingLeft() + thumbRadius();
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(int value) {
        return max == 0 ? left() : left() + (right() - left()) * value / max;
    }

    private int valueAt(float x) {
        float width = right() - left();
        if (width <= 0) {
            return 0;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / width));
        return Math.round(fraction * max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(left(), y, right(), y, trackPaint);
        float from = xOf(minThumbValue);
        float to = xOf(maxThumbValue);
        canvas.drawLine(from, y, to, y, rangePaint);
        canvas.drawCircle(from, y, thumbRadius(), thumbPaint);
        canvas.drawCircle(to, y, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(event.getX() - xOf(minThumbValue));
                float toMax = Math.abs(event.getX() - xOf(maxThumbValue));
                dragged = toMin < toMax || (toMin == toMax && event.getX() < xOf(minThumbValue)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartedSeeking();
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != 0) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != 0) {
                    moveTo(event.getX());
                    dragged = 0;
                    if (listener != null) {
                        listener.onStoppedSeeking();
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x) {
        int oldMin = minThumbValue;
        int oldMax = maxThumbValue;
        int value = valueAt(x);
        if (dragged == 1) {
            minThumbValue = Math.max(0, Math.min(value, maxThumbValue - minRange));
        } else {
            maxThumbValue = Math.min(max, Math.max(value, minThumbValue + minRange));
        }
        if (oldMin != minThumbValue || oldMax != maxThumbValue) {
            invalidate();
            if (listener != null) {
                listener.onValueChanged(minThumbValue, maxThumbValue);
            }
        }
    }

    /** SeekBarChangeListener: every method has an empty default. */
    public interface a {
        default void onStartedSeeking() {
        }

        default void onStoppedSeeking() {
        }

        default void onValueChanged(int minThumbValue, int maxThumbValue) {
        }
    }
}
