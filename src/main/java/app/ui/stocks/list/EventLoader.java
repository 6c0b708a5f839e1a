/*
 * Flattens a list of days into RecyclerView rows: each EventItem takes one header row plus max(1,
 * events) event rows. Every position lookup (itemAt, headerPosition, findItem, getItemCount) walks
 * the days and sums rowCount, so each costs time linear in the window's length. loadItems builds
 * the days and calls loadEvents; a subclass then fills events and notifies. Event rows show
 * symbol, name and status, coloured by statusColor when includeJoker is set, and a tap goes to
 * StockClickListener with an Item.
 */
package app.ui.stocks.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ipo.stocks.list.StockInfo;
import app.ui.calendar.util.CalendarUtils;

/**
 * Rows of the calendar's agenda: for each day of a window around the selected day, a header row
 * with the date, then one row per IPO of that day (or one "No IPO" row). Subclasses load a range
 * of days (loadEvents) and fill each day's events; rows are laid out again on every notify call.
 */
public abstract class EventLoader extends RecyclerView.Adapter {

    /** Days before and after the selected month that the agenda covers, in months. */
    public static final int MONTHS_AROUND = 1;

    /**
     * TYPE_DAY marks a header row; TYPE_EVENT covers event, placeholder and "No IPO" rows alike.
     */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_EVENT = 1;

    public final Context context;
    /** When set, the next load fetches again instead of reusing the last answer. */
    public boolean forceReload = false;
    /** When set, rows are coloured by IPO status. */
    public boolean includeJoker;
    /** Set when the items are thrown away; answers for them are then ignored until loadItems. */
    public boolean invalidated = false;
    /**
     * Final and cleared in place by loadItems, so references to it stay valid across reloads.
     */
    public final EventItems items = new EventItems();
    /** The day the window is built around; -1 for today. */
    public long anchorTime = -1;

    public EventLoader(Context context, Boolean includeJoker) {
        this.context = context;
        // A null Boolean counts as false instead of failing when unboxed.
        this.includeJoker = includeJoker != null && includeJoker;
    }

    /**
     * Loads the events of the days from start to end (midnights, both included). The answer is
     * put into the items' events.
     */
    public abstract void loadEvents(long start, long end);

    /** The list of days, with a flag set whenever a day's events change. */
    public static class EventItems extends ArrayList<EventItem> {
        /**
         * Set to true by loadItems; nothing in this class resets it.
         */
        public boolean modified;
    }

    /** One day of the agenda and its events (null until loaded). */
    public static class EventItem {
        /**
         * The day's start time in milliseconds, as loadItems stepped it.
         */
        public final long time;
        /**
         * Null means not loaded yet and empty means loaded with no IPO; the difference shows in
         * the placeholder text, "..." or "No IPO".
         */
        public List<StockInfo> events;
        /** How many event rows the list shows for this day since the last answer. */
        public int shownCount;

        public EventItem(long time) {
            this.time = time;
        }

        /** Forgets the loaded events; the day shows as empty until the next answer. */
        public void reset() {
            // rowCount then falls back to 2 (the header and one placeholder), so the row count can
            // change, and the list must be notified.
            events = null;
        }

        public int rowCount() {
            // The header plus at least one row: a day with 3 events takes 4 rows, and an unloaded
            // or empty day takes 2.
            return 1 + Math.max(1, events == null ? 0 : events.size());
        }
    }

    /** What a tap on an event row opens: the stock's name, symbol and status. */
    public static class Item {
        public final String name;
        public final String symbol;
        public final String status;

        public Item(String name, String symbol, String status) {
            this.name = name;
            this.symbol = symbol;
            this.status = status;
        }
    }

    /**
     * Builds the days of the window around anchorTime (or today) and asks for their events.
     */
    public void loadItems(Context context) {
        items.clear();
        // Any negative anchorTime, not only -1, means today.
        long anchor = anchorTime < 0 ? CalendarUtils.currentTime() : anchorTime;
        // The window runs from the start of the month before the anchor's month up to, but not
        // including, the start of the month after next; with MONTHS_AROUND = 1, an anchor in May
        // covers April through June.
        long first = CalendarUtils.startOfMonth(CalendarUtils.addMonths(anchor, -MONTHS_AROUND));
        long afterLast = CalendarUtils.startOfMonth(CalendarUtils.addMonths(anchor, MONTHS_AROUND + 1));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(first);
        long last = first;
        // Steps with Calendar.add, so each day keeps the same local time of day across daylight
        // saving changes, which adding fixed milliseconds would not.
        while (day.getTimeInMillis() < afterLast) {
            // last ends as the window's final day, which loadEvents takes as included.
            last = day.getTimeInMillis();
            items.add(new EventItem(last));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The flags are set before loadEvents, so an answer that arrives during that call already
        // sees the new items.
        items.modified = true;
        invalidated = false;
        loadEvents(first, last);
    }

    /**
     * The day that time falls on, with the position of its header row; null when it is outside
     * the window.
     */
    public Pair<EventItem, Integer> findItem(long time) {
        // position sums the rows of the days before the match: with counts 4 and 2 for the first
        // two days, the third day's header is at 6.
        int position = 0;
        Calendar wanted = Calendar.getInstance();
        wanted.setTimeInMillis(time);
        Calendar day = Calendar.getInstance();
        for (EventItem item : items) {
            day.setTimeInMillis(item.time);
            // Matched by year and day of year rather than exact time, so any time within a day
            // finds that day.
            if (day.get(Calendar.YEAR) == wanted.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == wanted.get(Calendar.DAY_OF_YEAR)) {
                return new Pair<>(item, position);
            }
            position += item.rowCount();
        }
        return null;
    }

    /** The day of the row at position, or null. */
    public EventItem itemAt(int position) {
        int start = 0;
        for (EventItem item : items) {
            int count = item.rowCount();
            // With counts 2 and 4, positions 0 to 1 belong to the first day, 2 to 5 to the second,
            // and 6 and above to none.
            if (position < start + count) {
                return item;
            }
            start += count;
        }
        return null;
    }

    /** The position of the day's header row. */
    public int headerPosition(EventItem wanted) {
        int start = 0;
        for (EventItem item : items) {
            // Compared by identity, so only an EventItem taken from items is found; -1 otherwise.
            if (item == wanted) {
                return start;
            }
            start += item.rowCount();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The sum of all rowCount values; a window of 61 days with nothing loaded gives 122 rows.
        int count = 0;
        for (EventItem item : items) {
            count += item.rowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        EventItem item = itemAt(position);
        // A row is a header only when it is the first row of its day; positions beyond the last
        // day count as event rows.
        return item != null && headerPosition(item) == position ? TYPE_DAY : TYPE_EVENT;
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is one TextView: headers get bold text and even 8dp padding, and other rows
        // are indented by 24dp.
        TextView text = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                parent.getResources().getDisplayMetrics());
        if (viewType == TYPE_DAY) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setPadding(padding, padding, padding, padding / 2);
        } else {
            text.setPadding(padding * 3, padding / 2, padding, padding / 2);
        }
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowHolder holder = (RowHolder) viewHolder;
        EventItem item = itemAt(position);
        // A position beyond the last day binds as blank instead of failing.
        if (item == null) {
            holder.text.setText("");
            return;
        }
        int header = headerPosition(item);
        if (position == header) {
            // A new US-English formatter on each bind, so the header text does not follow the
            // device language.
            holder.text.setText(new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(item.time));
            // Clearing the listener matters because holders are recycled: a former event row would
            // otherwise keep opening its old stock.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // The index within the day: with the header at 6, position 7 is event 0.
        int index = position - header - 1;
        if (item.events == null || index >= item.events.size()) {
            // events null means still loading and shows "..."; an empty list shows "No IPO".
            holder.text.setText(item.events == null ? "..." : "No IPO");
            holder.text.setTextColor(Color.GRAY);
            holder.itemView.setOnClickListener(null);
            return;
        }
        StockInfo stock = item.events.get(index);
        // A missing symbol or status is left out together with its spacing, so a stock with
        // neither shows only its name.
        String symbol = StockInfo.isMissing(stock.getSymbol()) ? "" : stock.getSymbol() + "  ";
        String status = StockInfo.isMissing(stock.status) ? "" : "  (" + stock.status + ")";
        holder.text.setText(symbol + stock.name + status);
        // Without includeJoker every event row is black, whatever its status.
        holder.text.setTextColor(includeJoker ? statusColor(stock.status) : Color.BLACK);
        // A new listener on each bind carries this row's stock as an Item.
        holder.itemView.setOnClickListener(new StockClickListener(this,
                new Item(stock.name, stock.getSymbol(), stock.status)));
    }

    /**
     * Unknown or null statuses fall back to black; matching is exact and case-sensitive, so
     * "Priced" stays black.
     */
    public static int statusColor(String status) {
        if (status == null) {
            return Color.BLACK;
        }
        switch (status) {
            case "priced":
                return Color.rgb(0x2e, 0x7d, 0x32);
            case "expected":
                return Color.rgb(0x15, 0x65, 0xc0);
            case "filed":
                return Color.rgb(0x61, 0x61, 0x61);
            case "withdrawn":
                return Color.rgb(0xc6, 0x28, 0x28);
            default:
                return Color.BLACK;
        }
    }
}
