package app.stock.tabs;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.drametor.dorravex.R;
import com.drametor.dorravex.ui.extras.EtfsFragment;
import com.drametor.dorravex.utilities.LockableScrollView;
import com.drametor.dorravex.utilities.LockableViewPager;

/**
 * Listener used to scroll the chart without switching the viewpager
 * and scrolling the scroll view.
 */
public class ChartTouchListener implements View.OnTouchListener {

    public final EtfsTabFragment fragment;

    public ChartTouchListener(@NonNull EtfsTabFragment fragment) {
        this.fragment  = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keep the pager and the scroll view locked until the touch ends
        boolean locked = !(event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP);

        // Any action other than UP or CANCEL, such as DOWN or MOVE, keeps both locked. The pager
        // is a static on EtfsFragment and may be null, in which case only the scroll view is
        // locked.
        LockableViewPager viewPager = EtfsFragment.viewPager;
        if (viewPager != null) {
            viewPager.setSwipeLocked(locked);
        }

        View tabView = fragment.getView();
        if (tabView != null) {
            LockableScrollView scrollView = tabView.findViewById(R.id.etf_scrollview);
            if (scrollView != null) {
                scrollView.setScrollLocked(locked);
            }
        }
        // Returning false leaves the event to the chart, so it still drags and zooms.
        return false;
    }
}
