// Stand-in for AndroidX's NestedScrollView (core).
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A vertically scrolling layout. */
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

    /** Scrolls by (dx, dy); the duration and nested-scrolling flag are not used here. */
    public void smoothScrollBy(int dx, int dy, int durationMs, boolean withNestedScrolling) {
        smoothScrollBy(dx, dy);
    }
}
