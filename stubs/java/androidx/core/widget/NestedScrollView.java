// Stand-in for AndroidX's NestedScrollView (core), under the real class name with the minified member the app calls.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A vertically scrolling layout; B(dx, dy, duration, nested) = smoothScrollBy. */
public class NestedScrollView extends ScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** smoothScrollBy(dx, dy, durationMs, withNestedScrolling). */
    public void smoothScrollBy(int dx, int dy, int durationMs, boolean withNestedScrolling) {
        smoothScrollBy(dx, dy);
    }
}
