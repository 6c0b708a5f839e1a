/*
 * Holds the surrounding swipe and scroll containers still while a finger is on the chart, and
 * releases them when the gesture ends. The pager comes from a static field of StockInfoActivity.
 * The scroll view is found in the container's root view, using the manager's index as its view id.
 */
package app.trading;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.drametor.dorravex.stocks.StockInfoActivity;
import com.drametor.dorravex.utilities.LockableScrollView;
import com.drametor.dorravex.utilities.LockableViewPager;

public class ChartTouchLockListener implements View.OnTouchListener {

    public final TradingViewManager manager;
    public final boolean lockEnabled;

    public ChartTouchLockListener(TradingViewManager manager, boolean lockEnabled) {
        this.manager = manager;
        this.lockEnabled = lockEnabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("TradingViewManager", "tradingViewContainer on touch called " + event.toString());
        // Only up and cancel release the lock. Down, move and every other action set it, so it is
        // applied again on each event.
        boolean lock = event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP;
        // keep the pager and the enclosing scroll view still while the chart is being touched
        Log.d("TradingViewManager", "lockOtherViews called with " + lock);
        LockableViewPager pager = StockInfoActivity.viewPager;
        if (pager != null) {
            pager.setSwipeLocked(lock);
        }
        LinearLayout layout = manager.container;
        // Scroll locking needs lockEnabled and a positive index. The cast below requires that the
        // view with that id is a LockableScrollView.
        if (layout != null && layout.getRootView() != null && lockEnabled && manager.index > 0) {
            LockableScrollView scrollView = (LockableScrollView) manager.container.getRootView().findViewById(manager.index);
            if (scrollView != null) {
                Log.d("TradingViewManager", "lockOtherViews called success ");
                scrollView.setScrollLocked(lock);
            }
        }
        // Returning false leaves the event unconsumed, so the chart view still handles it.
        return false;
    }
}
