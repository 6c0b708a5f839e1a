// Stand-in for the michaelmuenzer ScrollableNumberPicker: a minus button, the value and a plus button;
// tapping a button (or scrolling) steps the value within its bounds and tells the listener (ScrollableNumberPickerListener).
package com.michaelmuenzer.android.scrollablennumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.InputDevice;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScrollableNumberPicker extends LinearLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private int value;
    private int minValue;
    private int maxValue;
    private int stepSize;
    private ScrollableNumberPickerListener listener;
    private final Button minusButton;
    private final Button plusButton;
    private final TextView valueText;

    public ScrollableNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollableNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "orientation") == null) {
            setOrientation(HORIZONTAL);
        }
        minValue = attrs == null ? 0 : attrs.getAttributeIntValue(APP_NS, "snp_minValue", 0);
        maxValue = attrs == null ? 100 : attrs.getAttributeIntValue(APP_NS, "snp_maxValue", 100);
        stepSize = attrs == null ? 1 : attrs.getAttributeIntValue(APP_NS, "snp_stepSize", 1);
        value = attrs == null ? 0 : attrs.getAttributeIntValue(APP_NS, "snp_value", 0);
        maxValue = Math.max(minValue, maxValue);
        stepSize = Math.max(1, stepSize);
        value = clamp(value);

        minusButton = new Button(context);
        minusButton.setText("-");
        // A tap steps the value once; the library also keeps stepping while a button is held, at
        // its snp_updateInterval rate, which this stub never does.
        minusButton.setOnClickListener(view -> step(-stepSize));
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        valueText.setPadding(padding, 0, padding, 0);
        plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setOnClickListener(view -> step(stepSize));
        addView(minusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showValue();
    }

    public int getValue() {
        return value;
    }

    /** Sets the value (kept within the bounds) without telling the listener. */
    public void setValue(int value) {
        this.value = clamp(value);
        showValue();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        this.maxValue = Math.max(maxValue, minValue);
        setValue(value);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(maxValue, minValue);
        setValue(value);
    }

    public void setStepSize(int stepSize) {
        this.stepSize = Math.max(1, stepSize);
    }

    public void setListener(ScrollableNumberPickerListener listener) {
        this.listener = listener;
    }

    public Button getButtonMinusView() {
        return minusButton;
    }

    public Button getButtonPlusView() {
        return plusButton;
    }

    public TextView getTextValueView() {
        return valueText;
    }

    /** A mouse wheel or scroll gesture steps the value up or down. */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0
                && event.getAction() == MotionEvent.ACTION_SCROLL) {
            float scroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            if (scroll != 0) {
                step(scroll > 0 ? stepSize : -stepSize);
                return true;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    private void step(int delta) {
        int next = clamp(value + delta);
        if (next == value) {
            return;
        }
        value = next;
        showValue();
        if (listener != null) {
            listener.onNumberPicked(value);
        }
    }

    private int clamp(int candidate) {
        return Math.max(minValue, Math.min(maxValue, candidate));
    }

    private void showValue() {
        valueText.setText(String.valueOf(value));
        minusButton.setEnabled(value > minValue);
        plusButton.setEnabled(value < maxValue);
    }
}
