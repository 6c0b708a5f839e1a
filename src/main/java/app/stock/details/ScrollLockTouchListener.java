/*
 * While a touch is in progress, locks both the swipe of the static StockInfoActivity.viewPager and
 * the fragment's analysis scroll view. Both are unlocked when the touch ends or is cancelled.
 */
package app.stock.details;

import android.view.MotionEvent;
import android.view.View;

import com.drametor.dorravex.R;
import com.drametor.dorravex.stocks.StockInfoActivity;
import com.drametor.dorravex.utilities.LockableScrollView;
import com.drametor.dorravex.utilities.LockableViewPager;

public class ScrollLockTouchListener implements View.OnTouchListener {
    public final StockAnalysisView fragment;

    public ScrollLockTouchListener(final StockAnalysisView fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Keep the pager and the scroll view still until the touch ends
        boolean lock = event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP;
        // DOWN and MOVE give lock true, while UP or CANCEL give false, so both views stay locked
        // from the first contact until release. Either view may be null and is then skipped.
        final LockableViewPager pager = StockInfoActivity.viewPager;
        if (pager != null) {
            pager.setSwipeLocked(lock);
        }
        final View rootView = fragment.rootView;
        if (rootView != null) {
            final LockableScrollView scrollView = rootView.findViewById(R.id.scrollView_stock_info_analysis);
            if (scrollView != null) {
                scrollView.setScrollLocked(lock);
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
}
