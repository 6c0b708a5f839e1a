// Stand-in for AndroidX's LinearLayoutManager, under the constructors the app calls.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView's items out in one column (or one row when horizontal). */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    /**
     * Never applied in this stub; in the library, true lays the items out from the end.
     */
    final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    /** The minified constructor the app calls: (orientation, reverseLayout). */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return orientation;
    }
}
