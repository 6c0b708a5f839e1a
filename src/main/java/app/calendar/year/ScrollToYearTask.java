/*
 * Runnable that scrolls a YearTabs pager, with animation, to page 0 for year grouping or to the
 * DateUtils.getSelectionOffset page for any other grouping.
 */
package app.calendar.year;

import android.util.Log;

import com.drametor.dorravex.ui.calendar.CalendarManager;

import app.trading.DateUtils;

public class ScrollToYearTask implements Runnable {
    public final YearTabs owner;

    public ScrollToYearTask(YearTabs ipoPriced) {
        this.owner = ipoPriced;
    }

    @Override
    public void run() {

        // With no fragment view there is nothing to scroll, so the task only logs and returns.
        if(owner.fragment.getView() == null) {
            Log.e("Priced Fragment", "onActivityCreated Unable to find view");
            return;
        }
        int position = owner.grouping.equals(CalendarManager.CalendarGrouping.byYear) ? 0 : DateUtils.getSelectionOffset(owner.grouping);
        if (owner.viewPager != null) {
            owner.viewPager.setCurrentItem(position, true);
        }
    }
}
