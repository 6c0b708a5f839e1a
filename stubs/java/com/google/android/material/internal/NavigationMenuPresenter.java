// Stand-in for Material Components' NavigationMenuPresenter: the part of a NavigationView that
// holds its header views (field q) and its menu rows.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.LinearLayout;

/** Holds the NavigationView's header container (q) and the container of its menu rows. */
public class NavigationMenuPresenter {

    /** The header container: each inflated header layout is one child. */
    public final LinearLayout q;
    /** The menu rows, below the headers. */
    public final LinearLayout menuRows;

    public NavigationMenuPresenter(Context context) {
        q = new LinearLayout(context);
        q.setOrientation(LinearLayout.VERTICAL);
        // Menu rows here are a plain vertical LinearLayout; the library lists headers and rows
        // together in a RecyclerView-based menu view.
        menuRows = new LinearLayout(context);
        menuRows.setOrientation(LinearLayout.VERTICAL);
    }

    public int getHeaderCount() {
        return q.getChildCount();
    }
}
