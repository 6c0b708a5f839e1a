/*
 * Click handler that turns on the loading state, then reapplies the YearCalendar's current filter
 * flags so all its events are reloaded.
 */
package app.calendar.year;

import android.view.View;

public class RefreshListener implements View.OnClickListener {
    public final YearCalendar owner;

    public RefreshListener(YearCalendar ipoPriced) {
        this.owner = ipoPriced;
    }

    @Override
    public void onClick(View view) {
        owner.setLoading(true);
        owner.applyFilters(owner.filterFlags); // reload
    }
}
