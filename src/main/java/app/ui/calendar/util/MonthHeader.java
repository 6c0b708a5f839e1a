/*
 * Keeps a month title in step with a calendar view and an agenda view. Each view gets a listener
 * that shows the month being viewed and passes day selections to the other view. titleView,
 * calendarView and agendaView must be set before either listener fires.
 */
package app.ui.calendar.util;

import android.widget.TextView;

import com.drametor.dorravex.ui.calendar.widget.AgendaView;
import com.drametor.dorravex.ui.calendar.widget.EventCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthHeader {

  public TextView titleView;
  public EventCalendarView calendarView;
  public AgendaView agendaView;

  public long selectedDate = -1;
  public final EventCalendarView.Listener calendarListener = new EventCalendarView.Listener() {
    @Override
    public void onYearSelected(EventCalendarView calendarView, int year) {
    }

    @Override
    public void onMonthSelected(EventCalendarView calendarView, long month) {
      showMonth(month);
    }

    @Override
    public void onDaySelected(EventCalendarView calendarView, long day) {
      selectedDate = day;
      agendaView.setSelectedDay(day);
    }
  };

  public final AgendaView.Listener agendaListener = new AgendaView.Listener() {

    @Override
    public void onMonthChange(long month) {
      showMonth(month);
    }

    @Override
    public void onDaySelected(long day) {
      calendarView.setSelectedDay(day);
      // The title changes only when the day leaves the remembered month; while selectedDate is
      // still -1, isSameMonth is false, so the title is set.
      if (!CalendarUtils.isSameMonth(selectedDate, day)) {
        showMonth(day);
        selectedDate = day;
      }
    }
  };

  public final void showMonth(final long date) {
    TextView view = titleView;
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(date);
    Date time = calendar.getTime();
    // Full English month name and four-digit year, whatever the device locale.
    view.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(time.getTime()));
  }
}
