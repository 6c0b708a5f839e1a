// Stand-in for the ScrollableNumberPicker's value listener (ScrollableNumberPickerListener), under the
// minified name; its method has an empty default.
package g.l.a.a;

public interface j_2 {
    default void onNumberPicked(int value) {
    }
}
