/*
 * Shows one month at a time out of a 37-page window held by pagerAdapter. The view builds the
 * header, week day names and 42 day cells once and then repaints them in drawPage. The previous
 * and next buttons, setSelectedDay and day clicks all move currentItem or selectedDay and then
 * redraw. Opening a month whose page is still null, or any month after reloadRequested was set,
 * asks callback.loadEvents. The answer comes back through pagerAdapter.setEvents, whose onChange
 * redraws the grid.
 */
package com.drametor.dorravex.ui.calendar.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;
import app.ui.calendar.span.CircleSpan;
import app.ui.calendar.span.DotSpan;
import app.ui.calendar.util.CalendarUtils;
import app.ui.stocks.list.EventPagerAdapter;

/**
 * A month grid that pages through months: a title with previous and next buttons, the week day
 * names, and the days of the month. Days with IPOs carry a dot, the selected day a circle. The
 * months and their IPOs live in pagerAdapter; a month's IPOs are asked from the Callback the
 * first time the month is shown (or again after a reload request).
 */
public class EventCalendarView extends LinearLayout {

    /**
     * The window covers 24 months back and 12 forward, 37 pages in all, with the current month at
     * index 24.
     */
    public static final int MONTHS_BEFORE = 24;
    public static final int MONTHS_AFTER = 12;

    /** Hears the user's moves in the grid. */
    public interface Listener {
        void onYearSelected(EventCalendarView calendarView, int year);

        void onMonthSelected(EventCalendarView calendarView, long month);

        void onDaySelected(EventCalendarView calendarView, long day);
    }

    /**
     * Where the grid gets its IPOs: loadEvents is asked for a month (first and last day) and the
     * answer goes to pagerAdapter.setEvents for that month's page.
     */
    public static class Callback {
        public EventCalendarView calendarView;

        public Callback() {
        }

        /**
         * The default does nothing. An override delivers its results by calling
         * calendarView.pagerAdapter.setEvents for the month's page.
         */
        public void loadEvents(long start, long end) {
        }
    }

    public final EventPagerAdapter pagerAdapter;
    /** Set to fetch the next shown month again, even when it was loaded. */
    public boolean reloadRequested = false;
    /** Set while the IPOs are being loaded. */
    public boolean loading = false;

    public Listener listener;
    public Callback callback;
    public long selectedDay = -1;
    /**
     * This is an index into both pagerAdapter.pageDates and pagerAdapter.pages.
     */
    public int currentItem;

    public final TextView titleView;
    /**
     * 42 cells make six weeks of seven days. That is enough for a 31-day month whose first day
     * falls on the last column.
     */
    public final TextView[] dayViews = new TextView[42];
    /**
     * Holds each cell's day in milliseconds, or -1 for a blank cell outside the month.
     */
    public final long[] dayTimes = new long[42];
    /** The week day names row, and the first day of the week it was drawn for. */
    private final LinearLayout weekDays;
    /**
     * Starting at -1 makes the first drawPage build the week day row.
     */
    private int weekStart = -1;
    /**
     * Gives a day's line the height of its font: the dot and circle spans replace the whole number
     * and leave the line 0 high, so the cell would draw nothing.
     */
    private final LineHeightSpan fontHeight = new LineHeightSpan() {
        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                                 Paint.FontMetricsInt fm) {
            // The first cell's paint stands in for all cells, since every cell is made by cell()
            // with the same default font.
            dayViews[0].getPaint().getFontMetricsInt(fm);
        }
    };

    public EventCalendarView(Context context) {
        this(context, null);
    }

    public EventCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The window is anchored on the time at construction, so the view's "today" page is fixed
        // for its lifetime.
        pagerAdapter = new EventPagerAdapter(CalendarUtils.currentTime(), MONTHS_BEFORE, MONTHS_AFTER);
        pagerAdapter.onChange = new Runnable() {
            @Override
            public void run() {
                drawPage();
            }
        };
        // This matches the anchor's index in a window built with MONTHS_BEFORE months before it.
        currentItem = MONTHS_BEFORE;

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell(context, "<");
        titleView = cell(context, "");
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView next = cell(context, ">");
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // showPage ignores positions outside the window, so both buttons stop at the ends.
                showPage(currentItem - 1, true);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(currentItem + 1, true);
            }
        });

        weekDays = new LinearLayout(context);
        weekDays.setOrientation(HORIZONTAL);
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                final int index = row * 7 + column;
                TextView day = cell(context, "");
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Blank cells hold -1 and do not react to taps.
                        if (dayTimes[index] >= 0) {
                            selectDay(dayTimes[index]);
                        }
                    }
                });
                // A finger-sized cell; the dot under the number needs the room that padding would clip.
                day.setPadding(0, 0, 0, 0);
                // The height is 48 density-independent pixels converted to pixels. For example, a
                // density of 2 gives 96.
                day.setMinHeight(Math.round(48 * getResources().getDisplayMetrics().density));
                dayViews[index] = day;
                week.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The first draw shows the month without dots, because every page is null until a callback
        // loads it.
        drawPage();
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // These 12 pixels of vertical padding suit the header and week day names; day cells reset
        // it to 0.
        view.setPadding(0, 12, 0, 12);
        view.setText(text);
        return view;
    }

    private void drawWeekDays() {
        weekStart = CalendarUtils.firstDayOfWeek;
        weekDays.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves the calendar within its current week to that day. Adding one
        // day seven times then names the whole week in order.
        calendar.set(Calendar.DAY_OF_WEEK, CalendarUtils.firstDayOfWeek);
        // Names are always US English, whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.US);
        for (int i = 0; i < 7; i++) {
            weekDays.addView(cell(getContext(), format.format(calendar.getTime())),
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setOnChangeListener(Listener listener) {
        this.listener = listener;
    }

    public void setCalendarAdapter(Callback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.calendarView = this;
            // Attaching a callback immediately asks for the month currently shown.
            loadPage(currentItem);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Asks the callback for the month's IPOs, unless they are loaded and no reload was requested.
     */
    public void loadPage(int position) {
        if (position < 0 || position >= pagerAdapter.getCount()) {
            return;
        }
        // The flag is read before the callback check. Without a callback it stays set for the next
        // load.
        boolean reload = reloadRequested;
        if (callback != null && (reload || pagerAdapter.pages.get(position) == null)) {
            reloadRequested = false;
            long start = pagerAdapter.pageDates.get(position);
            // Example: start at the first of a 31-day month at midnight. One month later minus 24
            // hours is the start of the 31st, the month's last day.
            long end = CalendarUtils.addMonths(start, 1) - 24L * 60 * 60 * 1000;
            callback.loadEvents(start, end);
        }
        // The page is drawn at once with whatever is loaded. Fetched events trigger another draw
        // through onChange when they arrive.
        drawPage();
    }

    /** Forgets every month's IPOs; they are asked again when their month is shown. */
    public void resetPages() {
        for (int i = 0; i < pagerAdapter.pages.size(); i++) {
            // Pages are set to null rather than removed, so indexes still line up with pageDates.
            pagerAdapter.pages.set(i, null);
        }
        drawPage();
    }

    /** Selects a day and shows its month, without telling the listener. */
    public void setSelectedDay(long day) {
        selectedDay = day;
        int position = pagerAdapter.positionOf(day);
        // A day outside the window keeps the current page. The circle then appears only if that
        // day falls in the month shown.
        if (position >= 0 && position != currentItem) {
            showPage(position, false);
        } else {
            drawPage();
        }
    }

    public void selectDay(long day) {
        selectedDay = day;
        drawPage();
        if (listener != null) {
            listener.onDaySelected(this, day);
        }
    }

    public void showPage(int position, boolean notify) {
        if (position < 0 || position >= pagerAdapter.getCount()) {
            return;
        }
        // The old year is read before currentItem changes. For example, paging from a December to
        // a January reports onMonthSelected and then onYearSelected with the new year.
        int oldYear = yearOf(pagerAdapter.pageDates.get(currentItem));
        currentItem = position;
        loadPage(position);
        long month = pagerAdapter.pageDates.get(position);
        if (notify && listener != null) {
            listener.onMonthSelected(this, month);
            if (yearOf(month) != oldYear) {
                listener.onYearSelected(this, yearOf(month));
            }
        }
    }

    private static int yearOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /** Draws the current month: its title, its days, the dots of IPO days and the selection. */
    public void drawPage() {
        // The check on the last cell stops a draw before all 42 cells exist.
        if (titleView == null || dayViews[41] == null) {
            return;
        }
        if (weekStart != CalendarUtils.firstDayOfWeek) {
            // The host may set the first day of the week after this view was made.
            drawWeekDays();
        }
        long month = pagerAdapter.pageDates.get(currentItem);
        titleView.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month));
        Set<String> eventDays = new HashSet<>();
        List<StockInfo> events = pagerAdapter.pages.get(currentItem);
        if (events != null) {
            for (StockInfo stock : events) {
                if (stock != null && stock.getDate() != null) {
                    eventDays.add(stock.getDate());
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(month);
        // Example: a month starting on a Wednesday (4) with Sunday (1) as first day gives
        // (4-1+7)%7 = 3, so day 1 lands in cell 3. With Monday (2) as first day it lands in cell
        // 2.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - CalendarUtils.firstDayOfWeek + 7) % 7;
        int days = CalendarUtils.daysInMonth(month);
        // Days are matched as DateUtils.formatMillis strings, so they match an IPO only when
        // stock.getDate() is equal as a string.
        String selected = selectedDay < 0 ? null : DateUtils.formatMillis(selectedDay);
        for (int index = 0; index < 42; index++) {
            int dayOfMonth = index - offset + 1;
            TextView view = dayViews[index];
            if (dayOfMonth < 1 || dayOfMonth > days) {
                dayTimes[index] = -1;
                view.setText("");
                continue;
            }
            // The calendar is reset to the month each time because set only changes the day field.
            calendar.setTimeInMillis(month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            dayTimes[index] = calendar.getTimeInMillis();
            String date = DateUtils.formatMillis(dayTimes[index]);
            SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
            // The selected day takes the circle instead of the dot, even when it has IPOs.
            if (date.equals(selected)) {
                text.setSpan(new CircleSpan(getContext()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (eventDays.contains(date)) {
                text.setSpan(new DotSpan(getContext()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The height span goes on every number, including plain ones, so all cells measure the
            // same.
            text.setSpan(fontHeight, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(text);
        }
    }
}
