/*
 * Toggles the pinned description's height on each click, flipping
 * PinnedTabsFragment.descriptionExpanded between two line limits.
 */
package app.stock.tabs;

import android.view.View;
import android.widget.TextView;

public class ExpandDescriptionListener implements View.OnClickListener {

    public final PinnedTabsFragment fragment;
    public final TextView descriptionView;

    public ExpandDescriptionListener(PinnedTabsFragment fragment, TextView textView) {
        this.fragment        = fragment;
        this.descriptionView = textView;
    }

    @Override
    public void onClick(View v) {
        // The fragment starts with the flag true, so the first click allows 20 lines and the next
        // one cuts back to 3.
        if (fragment.descriptionExpanded) {
            descriptionView.setMaxLines(20);
            fragment.descriptionExpanded = false;
        } else {
            descriptionView.setMaxLines(3);
            fragment.descriptionExpanded = true;
        }
    }
}
