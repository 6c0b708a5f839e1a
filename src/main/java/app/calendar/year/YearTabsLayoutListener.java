/*
 * Recentres the year strip after every layout pass by reading the shared static
 * YearTabs.yearButtons map, whose Boolean value marks the selected year. It runs from a layout
 * callback because getLeft and getWidth hold real positions only once the buttons have been laid
 * out.
 */
package app.calendar.year;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import java.util.Map;

/**
 * Keeps the selected year's button in sight: each time the strip of year buttons is laid out, it
 * scrolls so that the button marked selected in YearTabs.yearButtons sits in the middle.
 */
public class YearTabsLayoutListener implements View.OnLayoutChangeListener {

    public final HorizontalScrollView scrollView;

    public YearTabsLayoutListener(YearTabs owner, HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (scrollView == null) {
            return;
        }
        // The first matching selected button wins; later entries are not looked at.
        for (Map.Entry<Button, Boolean> entry : YearTabs.yearButtons.entrySet()) {
            Button button = entry.getKey();
            // Only buttons shown in this strip count: the map outlives earlier strips.
            if (Boolean.TRUE.equals(entry.getValue()) && button != null && button.getParent() != null
                    && button.getParent().getParent() == scrollView) {
                // getLeft is relative to the button's parent, which the check above makes the
                // scroll view's direct child, so it is already a position in the scrolled content.
                // For example, left 600, width 100 and a 400-wide view give 600 + 50 - 200 = 450.
                int x = button.getLeft() + button.getWidth() / 2 - scrollView.getWidth() / 2;
                // Buttons near the start give a negative offset, which is clamped to 0.
                scrollView.scrollTo(Math.max(0, x), 0);
                return;
            }
        }
    }
}
