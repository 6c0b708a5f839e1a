/*
 * Builds a fixed window of month pages once, at construction, and never adds or removes pages
 * afterwards. pageDates and pages always have the same length, so a single index addresses both.
 * setEvents fills a page and runs onChange so the owner can redraw. positionOf maps a time back to
 * its page with a linear scan.
 */
package app.ui.stocks.list;

import java.util.ArrayList;
import java.util.List;

import app.ipo.stocks.list.StockInfo;
import app.ui.calendar.util.CalendarUtils;

/**
 * The months of the calendar grid: for each page, the first day of its month (pageDates) and the
 * IPOs of that month (pages; null until loaded). A change of a page's events is reported to the
 * listener, so the grid can draw it again.
 */
public class EventPagerAdapter {

    public final List<List<StockInfo>> pages = new ArrayList<>();
    public final List<Long> pageDates = new ArrayList<>();
    public Runnable onChange;

    /**
     * Pages for the months from monthsBefore before the month of anchor to monthsAfter after it.
     */
    public EventPagerAdapter(long anchor, int monthsBefore, int monthsAfter) {
        // Example: with monthsBefore 24 and monthsAfter 12, the loop makes 37 pages, and the
        // anchor's month sits at index 24.
        long first = CalendarUtils.startOfMonth(CalendarUtils.addMonths(anchor, -monthsBefore));
        for (int i = 0; i <= monthsBefore + monthsAfter; i++) {
            pageDates.add(CalendarUtils.addMonths(first, i));
            pages.add(null);
        }
    }

    public int getCount() {
        return pageDates.size();
    }

    public void setEvents(int position, List<StockInfo> events) {
        // A position outside the window is dropped silently, and onChange does not run.
        if (position < 0 || position >= pages.size()) {
            return;
        }
        pages.set(position, events);
        if (onChange != null) {
            onChange.run();
        }
    }

    /** The page showing the month of time, or -1. */
    public int positionOf(long time) {
        for (int i = 0; i < pageDates.size(); i++) {
            if (CalendarUtils.isSameMonth(pageDates.get(i), time)) {
                return i;
            }
        }
        return -1;
    }
}
