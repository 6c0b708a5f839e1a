/*
 * Switches the broker description between 30 and 3 visible lines on each click and keeps the state
 * in the owning BrokersTabFragment's expanded flag rather than in the view.
 */
package app.stock.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Listener used to expand/collapse broker description text.
 */
public class ExpandToggleListener implements View.OnClickListener {

    public final BrokersTabFragment fragment;
    public final TextView textView;

    public ExpandToggleListener(@NonNull BrokersTabFragment fragment,
                                @NonNull TextView textView) {
        this.fragment  = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // A true flag means the next click enlarges the text, and the fragment starts with true.
        if (fragment.expanded) {
            textView.setMaxLines(30);
            fragment.expanded = false;
        } else {
            textView.setMaxLines(3);
            fragment.expanded = true;
        }
    }
}
