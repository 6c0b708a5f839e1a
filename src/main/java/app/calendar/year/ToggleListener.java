/*
 * Click handler that flips the YearCalendar's checkbox and shows the calendar view when it ends up
 * checked, or hides it with GONE so it takes no space; it does nothing while the checkbox is
 * unset.
 */
package app.calendar.year;

import android.view.View;
import android.widget.CheckedTextView;

public class ToggleListener implements View.OnClickListener {
    public final YearCalendar owner;

    public ToggleListener(YearCalendar ipoPriced) {
        this.owner = ipoPriced;
    }

    @Override
    public void onClick(View view) {
        CheckedTextView toggleCheckbox = owner.toggleCheckbox;
        if (toggleCheckbox == null) return;
        toggleCheckbox.toggle();
        boolean on = owner.toggleCheckbox.isChecked();
        owner.calendarView.setVisibility(on ? View.VISIBLE : View.GONE);
    }
}
