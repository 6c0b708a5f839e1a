// Stand-in for the ScrollableNumberPicker's value listener; its method has an empty default.
package com.michaelmuenzer.android.scrollablennumberpicker;

public interface ScrollableNumberPickerListener {
    /**
     * Twitter Kit's counterpart leaves this method abstract, so there it must be implemented.
     */
    default void onNumberPicked(int value) {
    }
}
