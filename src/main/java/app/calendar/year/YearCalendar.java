/*
 * Holds the state of a filtered IPO calendar screen, a month grid (EventCalendarView), an agenda
 * list (AgendaView), a progress bar, a toggle and a MonthHeader, and reloads them all when filters
 * change. The nested classes connect these views to StockLoader: CalendarCallback passes the
 * grid's date range to DayCallback, which gives the loaded stocks to the pager page of the same
 * month, and CalendarEventSource asks EventLoadCallback to load agenda dates, which sorts the
 * stocks into the matching agenda items and posts row updates to the main thread. calendarView
 * must be set before setLoading or applyFilters runs, since both use it without a null check.
 */
package app.calendar.year;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.ui.calendar.CalendarManager;
import com.drametor.dorravex.ui.calendar.widget.AgendaView;
import com.drametor.dorravex.ui.calendar.widget.EventCalendarView;

import app.ui.stocks.list.EventLoader;
import app.ui.stocks.list.EventPagerAdapter;
import app.ui.stocks.list.NotifyItemsUpdated;
import app.ui.stocks.list.NotifyTopChanged;
import app.ui.stocks.list.StatusComparator;
import app.stocks.loader.StockLoader;
import app.ui.calendar.util.CalendarUtils;
import app.ui.calendar.util.MonthHeader;
import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class YearCalendar {

    public final Fragment fragment;

    public ProgressBar progressBar;
    public CheckedTextView toggleCheckbox;

    /**
     * Status-to-enabled map; RefreshListener passes this value back into applyFilters to reload
     * with unchanged filters.
     */
    public Map<MainActivity.IpoStatus, Boolean> filterFlags = null;

    /**
     * Resets the views held here and those held by calendarViews, then shows the month of the
     * current time; the loading state set here is turned off by EventLoadCallback.deliverResults.
     */
    public void applyFilters(Map<MainActivity.IpoStatus, Boolean> filterFlags) {
        this.filterFlags = filterFlags;
        setLoading(true);
        EventCalendarView eventCalendarView = calendarView;

        // Drop the events of every page, then reload the current page
        eventCalendarView.reloadRequested = true;
        EventPagerAdapter pagerAdapter = eventCalendarView.pagerAdapter;
        // Each page is cleared, not only the visible one, so no page keeps events that were loaded
        // under the previous filters.
        for (int i = 0; i < pagerAdapter.pages.size(); i++) {
            pagerAdapter.setEvents(i, null);
        }
        eventCalendarView.loadPage(eventCalendarView.getCurrentItem());
        // Reload the agenda view
        EventLoader loader = agendaView.eventAdapter;
        if (loader != null) {
            // Read and cleared by CalendarEventSource.loadEvents, so only the next agenda load is
            // forced.
            loader.forceReload = true;
            Map<MainActivity.IpoStatus, Boolean> statusFilters = CalendarManager.filters;
            // The joker flag comes from the shared CalendarManager.filters, not from the
            // filterFlags argument, and is left as it was when that map is null or lacks the key.
            if (statusFilters != null && statusFilters.containsKey(MainActivity.IpoStatus.joker)) {
                loader.includeJoker = statusFilters.get(MainActivity.IpoStatus.joker);
            }
            loader.items.modified = true;
            for (EventLoader.EventItem item : loader.items) {
                item.reset();
            }
            int total = loader.getItemCount();
            // The count is taken before posting, and the notification runs on the main looper, so
            // the adapter is told on the UI thread whichever thread calls applyFilters.
            new Handler(Looper.getMainLooper()).post(new NotifyTopChanged(loader, total));
        }
        // The MonthHeader's views are reset to today: its grid pages are reset and the current one
        // reloaded, and its agenda selection is cleared with -1 and null before its rows are
        // rebuilt.
        calendarViews.selectedDate = CalendarUtils.currentTime();

        if(calendarViews.calendarView != null) {
            calendarViews.calendarView.resetPages();
            calendarViews.calendarView.loadPage(calendarViews.calendarView.getCurrentItem());
        }

        if(calendarViews.agendaView != null) {
            calendarViews.agendaView.selectedPosition = -1;
            calendarViews.agendaView.selectedTime = -1;
            calendarViews.agendaView.selectedEvent = null;
            if(calendarViews.agendaView.eventAdapter != null) {
                int total = calendarViews.agendaView.eventAdapter .getItemCount();
                calendarViews.agendaView.eventAdapter .invalidated = true;
                calendarViews.agendaView.eventAdapter .items.clear();
                // Removal is announced with the count taken before clearing and insertion with the
                // count after loadItems, so each notification matches the list size at that
                // moment.
                calendarViews.agendaView.eventAdapter .a_4.notifyItemRangeRemoved(0, total);
                calendarViews.agendaView.eventAdapter .loadItems(calendarViews.agendaView.getContext());
                total = calendarViews.agendaView.eventAdapter .getItemCount();
                calendarViews.agendaView.eventAdapter .a_4.notifyItemRangeInserted(0, total);
                calendarViews.agendaView.setSelectedDay(CalendarUtils.currentTime());
            }
        }
        calendarViews.showMonth(calendarViews.selectedDate);
    }

    /**
     * Shows or hides the optional progress bar and stores the same flag in calendarView.loading.
     */
    public void setLoading(boolean status) {
        if (progressBar != null) progressBar.setVisibility(status ? View.VISIBLE : View.GONE);
        calendarView.loading = status;
    }

    public YearCalendar(Fragment fragment, Map<MainActivity.IpoStatus, Boolean> filterFlags) {
        this.fragment = fragment;
        this.filterFlags = filterFlags;
    }

    /**
     * Grid loader result: millis is cast to Long and the stocks go to the first pager page whose
     * date is in the same month; with no match, or no callback, they are dropped.
     */
    public static class DayCallback extends StockLoader {
        public final YearCalendar.CalendarCallback calendarCallback;
        public DayCallback(YearCalendar.CalendarCallback calendarCallback, Map<MainActivity.IpoStatus, Boolean> filterFlags) {
            super(filterFlags);
            this.calendarCallback = calendarCallback;
        }
        @Override
        public void deliverResults(Object millis, List<StockInfo> data) {
            if (calendarCallback != null) {
                long time = (Long) millis;
                // Hand the events to the page showing that date
                EventPagerAdapter pagerAdapter = calendarCallback.calendarView.pagerAdapter;
                for (int i = 0; i < pagerAdapter.pageDates.size(); i++) {
                    if (CalendarUtils.isSameMonth(time, pagerAdapter.pageDates.get(i).longValue())) {
                        pagerAdapter.setEvents(i, data);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Creates its own DayCallback linked back to itself, so each grid load request and its result
     * go through the same pair of objects.
     */
    public static class CalendarCallback extends EventCalendarView.Callback {

        public final DayCallback dayCallback;

        public CalendarCallback(Map<MainActivity.IpoStatus, Boolean> filterFlags) {
            dayCallback = new DayCallback(this, filterFlags);
        }

        @Override
        public void loadEvents(long start, long end) {
            // As in CalendarEventSource.loadEvents, start is passed twice, but the last argument
            // is always true here, so every grid load is forced.
            dayCallback.load(start, start, end, true);
        }
    }

    /**
     * Agenda loader result: for each agenda item it collects the stocks whose getDate() equals the
     * item's time formatted by DateUtils.formatMillis, sorts them with StatusComparator, stores
     * them in the item and posts a row update, then turns off the yearCalendar's loading state.
     */
    public static class EventLoadCallback extends StockLoader {
        public final YearCalendar.CalendarEventSource source;
        public final YearCalendar yearCalendar;
        public EventLoadCallback(YearCalendar.CalendarEventSource source, YearCalendar yearCalendar, Map<MainActivity.IpoStatus, Boolean> filterFlags) {
            super(filterFlags);
            this.source = source;
            this.yearCalendar = yearCalendar;
        }
        @Override
        public void deliverResults(Object millis, List<StockInfo> data) {
            if (source != null) {
                for (EventLoader.EventItem item : source.items) {
                    long time = item.time;
                    String datetime = DateUtils.formatMillis(time);
                    List<StockInfo> updated = new ArrayList<>();
                    if (data != null && data.size() >= 1) {
                        for (StockInfo stock : data) {
                            if (stock.getDate().equals(datetime)) {
                                updated.add(stock);
                            }
                        }
                        Collections.sort(updated,new StatusComparator(source));
                    }
                    // While the source is marked invalidated no item is updated, but the loop
                    // still ends with setLoading(false).
                    if (source.invalidated) {
                        continue;
                    }
                    // The item is looked up again by time to get its current position, and the
                    // update is skipped when findItem returns null or either part of the pair is
                    // null.
                    Pair<EventLoader.EventItem, Integer> itemAndPos = source.findItem(time);
                    if (itemAndPos != null && itemAndPos.a_4 != null && itemAndPos.b != null) {
                        EventLoader.EventItem eventItem = itemAndPos.a_4;
                        eventItem.reset();
                        eventItem.events = updated;
                        source.items.modified = true;
                        try {
                            eventItem = itemAndPos.a_4;
                            // The row for the item sits one place after the position that findItem
                            // returns.
                            int pos = itemAndPos.b + 1;

                            // Compare with the number of rows shown before
                            int oldCount = eventItem.shownCount;
                            int newCount = eventItem.events.size();
                            int changedCount = Math.min(eventItem.events.size(), oldCount);
                            int addedCount = newCount - oldCount;
                            // An empty side still shows one row ("..." or "No IPO"), which counts as
                            // changed. For example, 0 old and 3 new gives 1 changed and 2 added, and
                            // 3 old and 0 new gives 1 changed and -2 added. addedCount goes negative
                            // when fewer come back: 5 old and 2 new gives 2 changed and -3 added.
                            if (changedCount == 0) {
                                changedCount = 1;
                                addedCount = Math.max(newCount, 1) - Math.max(oldCount, 1);
                            }
                            // Posted to the main looper so the adapter hears of the change on the
                            // UI thread, whatever thread delivered the results.
                            new Handler(Looper.getMainLooper()).post(new NotifyItemsUpdated(source, pos, changedCount, addedCount));
                            // Storing the new count lets the next result for this item be compared
                            // with the rows this update shows.
                            eventItem.shownCount = newCount;
                        } catch (Exception dontcare) {
                        }
                    }
                }
            }
            if (yearCalendar != null) {
                yearCalendar.setLoading(false);
            }
        }
    }

    /**
     * Agenda event source bound to a YearCalendar; each load turns on the loading state and hands
     * off to its EventLoadCallback. filterFlags must be non-null, because its joker entry is read
     * while the constructor runs.
     */
    public static class CalendarEventSource extends EventLoader {
        public EventLoadCallback callback = null;

        public YearCalendar yearCalendar = null;

        public CalendarEventSource(YearCalendar yearCal, Map<MainActivity.IpoStatus, Boolean> filterFlags) {
            super(yearCal.fragment == null ? null : yearCal.fragment.getContext(), filterFlags.get(MainActivity.IpoStatus.joker));
            yearCalendar = yearCal;
            callback = new EventLoadCallback(this, yearCal, filterFlags);
        }

        @Override
        public void loadEvents(long time, long selectStart) {
            if (yearCalendar != null) {
                yearCalendar.setLoading(true);
            }
            callback.load(time, time, selectStart, forceReload);
            // Cleared after one use, so a forced reload requested by applyFilters affects the next
            // load only.
            forceReload = false;
        }
    }

    public EventCalendarView calendarView = null;
    public AgendaView agendaView = null;

    /**
     * A second set of grid and agenda views that applyFilters also resets; it is created with the
     * object and never replaced.
     */
    public final MonthHeader calendarViews = new MonthHeader();
}
