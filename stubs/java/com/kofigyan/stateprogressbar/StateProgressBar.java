// Stand-in for the kofigyan StateProgressBar: numbered state circles joined by a line, states up to the
// current one in the foreground colour, each state's description below it.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public enum StateNumber {
        ONE(1),
        TWO(2),
        THREE(3),
        FOUR(4),
        FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private int maxStateNumber;
    private int currentStateNumber;
    private int foregroundColor = Color.rgb(0x38, 0x8E, 0x3C);
    private int backgroundColor = Color.LTGRAY;
    private int stateNumberColor = Color.WHITE;
    private int descriptionColor = Color.GRAY;
    private int currentStateDescriptionColor = Color.rgb(0x38, 0x8E, 0x3C);
    private String[] descriptions = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Only spb_maxStateNumber and spb_currentStateNumber are read here, so the library's
        // colour and animation attributes, such as spb_stateForegroundColor, have no effect and
        // colours change only through the setters.
        maxStateNumber = attrs == null ? 4 : attrs.getAttributeIntValue(APP_NS, "spb_maxStateNumber", 4);
        currentStateNumber = attrs == null ? 1 : attrs.getAttributeIntValue(APP_NS, "spb_currentStateNumber", 1);
        maxStateNumber = Math.max(1, Math.min(5, maxStateNumber));
        currentStateNumber = Math.max(1, Math.min(maxStateNumber, currentStateNumber));
        updateDescription();
    }

    public void setStateDescriptionData(String[] descriptions) {
        this.descriptions = descriptions == null ? new String[0] : descriptions.clone();
        if (this.descriptions.length > 0) {
            maxStateNumber = Math.min(5, this.descriptions.length);
            currentStateNumber = Math.min(currentStateNumber, maxStateNumber);
        }
        updateDescription();
        requestLayout();
        invalidate();
    }

    public String[] getStateDescriptionData() {
        return descriptions.clone();
    }

    public void setMaxStateNumber(StateNumber number) {
        maxStateNumber = number.getValue();
        currentStateNumber = Math.min(currentStateNumber, maxStateNumber);
        updateDescription();
        invalidate();
    }

    public int getMaxStateNumber() {
        return maxStateNumber;
    }

    public void setCurrentStateNumber(StateNumber number) {
        if (number.getValue() > maxStateNumber) {
            throw new IllegalStateException("State number (" + number.getValue()
                    + ") cannot be greater than total number of states " + maxStateNumber);
        }
        currentStateNumber = number.getValue();
        updateDescription();
        invalidate();
    }

    public int getCurrentStateNumber() {
        return currentStateNumber;
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setCurrentStateDescriptionColor(int color) {
        currentStateDescriptionColor = color;
        invalidate();
    }

    public int getCurrentStateDescriptionColor() {
        return currentStateDescriptionColor;
    }

    /** For accessibility: "state 2 of 4: Filed". */
    private void updateDescription() {
        String text = "State " + currentStateNumber + " of " + maxStateNumber;
        if (currentStateNumber - 1 < descriptions.length) {
            text += ": " + descriptions[currentStateNumber - 1];
        }
        setContentDescription(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = (int) ((descriptions.length > 0 ? 56 : 32) * density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 12 * density;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float step = maxStateNumber > 1 ? (right - left) / (maxStateNumber - 1) : 0;
        float y = getPaddingTop() + radius + 2 * density;
        paint.setStrokeWidth(4 * density);
        for (int i = 1; i < maxStateNumber; i++) {
            paint.setColor(i < currentStateNumber ? foregroundColor : backgroundColor);
            canvas.drawLine(left + step * (i - 1), y, left + step * i, y, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < maxStateNumber; i++) {
            float x = left + step * i;
            paint.setColor(i < currentStateNumber ? foregroundColor : backgroundColor);
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(stateNumberColor);
            paint.setTextSize(12 * density);
            canvas.drawText(String.valueOf(i + 1), x, y + 4 * density, paint);
            if (i < descriptions.length && descriptions[i] != null) {
                paint.setColor(i == currentStateNumber - 1 ? currentStateDescriptionColor : descriptionColor);
                paint.setTextSize(11 * density);
                canvas.drawText(descriptions[i], x, y + radius + 16 * density, paint);
            }
        }
    }
}
