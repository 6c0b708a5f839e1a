/*
 * Toggles a TextView between no line limit and 5 lines, keeping the state in helper.expanded.
 */
package app.stock.details;

import android.view.View;
import android.widget.TextView;

public class ExpandTextListener implements View.OnClickListener {
    public final TextView textView;
    public final CategoryLinkHelper helper;

    public ExpandTextListener(final CategoryLinkHelper helper, final TextView textView) {
        this.helper = helper;
        this.textView = textView;
    }

    @Override
    public void onClick(final View view) {
        // True means the next click expands. Starting from true, the first click sets unlimited
        // lines and false, and the second sets 5 lines and true.
        if (helper.expanded) {
            textView.setMaxLines(Integer.MAX_VALUE);
            helper.expanded = false;
            return;
        }

        textView.setMaxLines(5);
        helper.expanded = true;
    }
}
