/*
 * Touch listener that sets the lock of the category info scroll view on each event of a touch on
 * the view it is attached to.
 */
package app.category;

import android.view.MotionEvent;
import android.view.View;

import com.drametor.dorravex.R;
import com.drametor.dorravex.category.CategoryInfoActivity;
import com.drametor.dorravex.utilities.LockableScrollView;

public class ScrollLockTouchListener implements View.OnTouchListener {
    public final CategoryInfoActivity activity;

    public ScrollLockTouchListener(CategoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Lock scrolling while touched, release it on up or cancel
        boolean locked = true;
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            locked = false;
        }

        // Looked up on every event, so a screen without this view is simply skipped.
        LockableScrollView scrollView = (LockableScrollView) activity.findViewById(R.id.scrollView_category_info);
        if (scrollView != null) {
            scrollView.setScrollLocked(locked);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
