/*
 * Keeps the agenda's selection in step with an EventLoader's rows. When a day is selected, the
 * view looks it up in the loader. If the day is outside the loaded window, the rows are rebuilt
 * around it before the view scrolls. The selected row's position and item are then cached, and the
 * listener hears about a month change before the day itself.
 */
package com.drametor.dorravex.ui.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.calendar.util.CalendarUtils;
import app.ui.stocks.list.EventLoader;

/**
 * The calendar's agenda: a list of days with their IPOs, given by an EventLoader. Selecting a day
 * scrolls to it (building the days around it when it is outside the loaded window) and tells the
 * listener; moving into another month is told as a month change.
 */
public class AgendaView extends RecyclerView {

    /** Hears the agenda's moves. */
    public interface Listener {
        void onMonthChange(long month);

        void onDaySelected(long day);
    }

    public EventLoader eventAdapter;
    /** Position of the selected day's header row, or -1. */
    public int selectedPosition = -1;
    /** The selected day, or -1. */
    public long selectedTime = -1;
    /** The selected row's day (an EventLoader.EventItem), or null. */
    public Object selectedEvent;

    public Listener listener;

    public AgendaView(Context context) {
        this(context, null);
    }

    public AgendaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateChangeListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Any adapter other than an EventLoader leaves eventAdapter null, and then selection only
        // records selectedTime without scrolling.
        eventAdapter = adapter instanceof EventLoader ? (EventLoader) adapter : null;
        // Only an empty loader is filled here, anchored on the selected day. That day is still -1
        // if no day has been chosen yet.
        if (eventAdapter != null && eventAdapter.items.isEmpty()) {
            eventAdapter.anchorTime = selectedTime;
            eventAdapter.loadItems(getContext());
        }
        super.setAdapter(adapter);
        if (eventAdapter != null && selectedTime >= 0) {
            scrollToDay(selectedTime);
        }
    }

    /**
     * Selects a day: scrolls to it and tells the listener, with a month change first when the day
     * is in another month than the one selected before.
     */
    public void setSelectedDay(long day) {
        long previous = selectedTime;
        selectedTime = day;
        // findItem returning null means the day has no row in the current window.
        if (eventAdapter != null && eventAdapter.findItem(day) == null) {
            // Outside the loaded window: build the days around it.
            int oldCount = eventAdapter.getItemCount();
            eventAdapter.anchorTime = day;
            // Removal is reported with the old count before loading, and insertion with the new
            // count after it. This keeps the counts the RecyclerView is told about matching the
            // items list.
            eventAdapter.items.clear();
            eventAdapter.a_4.notifyItemRangeRemoved(0, oldCount);
            eventAdapter.loadItems(getContext());
            eventAdapter.a_4.notifyItemRangeInserted(0, eventAdapter.getItemCount());
        }
        scrollToDay(day);
        if (listener != null) {
            // The month check compares against the previously selected day, so moving within the
            // same month sends only onDaySelected.
            if (!CalendarUtils.isSameMonth(previous, day)) {
                listener.onMonthChange(day);
            }
            listener.onDaySelected(day);
        }
    }

    private void scrollToDay(long day) {
        if (eventAdapter == null) {
            return;
        }
        // The pair's b is used as the row position and its a_4 as the selected item. A miss clears
        // both, so no stale row stays selected.
        Pair<EventLoader.EventItem, Integer> found = eventAdapter.findItem(day);
        if (found == null) {
            selectedPosition = -1;
            selectedEvent = null;
            return;
        }
        selectedPosition = found.b;
        selectedEvent = found.a_4;
        scrollToPosition(selectedPosition);
    }
}
