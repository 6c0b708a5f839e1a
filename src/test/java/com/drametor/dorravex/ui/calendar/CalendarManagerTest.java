/*
 * Robolectric tests of the IPO calendar in its groupings (byMonth, byDay, byCalendar, byYear),
 * plus one plain test of StatusComparator. Each UI test first writes deals into Firestore with
 * dates built from today, then calls open(), which stores the grouping in preferences, launches
 * MainActivity and settles. The tests then read the rendered text, the grid cells or the stored
 * preferences. Deals must be written before open() so the launch can load them. menu() returns
 * controller.get() afresh because a menu action may recreate the activity. The static filter and
 * year-button state is reset before every test.
 */
package com.drametor.dorravex.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.ui.calendar.widget.AgendaView;
import com.drametor.dorravex.ui.calendar.widget.EventCalendarView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.calendar.year.YearTabs;
import app.ipo.stocks.list.StockInfo;
import app.ui.calendar.span.CircleSpan;
import app.ui.calendar.span.DotSpan;
import app.ui.stocks.list.EventLoader;
import app.ui.stocks.list.StatusComparator;

/** The IPO calendar (drawer: IPO calendar) on the seed data plus deals written relative to today. */
@RunWith(RobolectricTestRunner.class)
public class CalendarManagerTest {

    /**
     * Kept as a field so menu() can fetch whichever activity instance is current after a
     * recreation.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The same preferences file the app reads; tests write CALENDAR_DISPLAY and filter keys here
     * and read the app's writes back.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);

    @Before
    public void defaults() {
        // The filters and year buttons are static, so each test starts from the app's defaults.
        CalendarManager.filters.put(MainActivity.IpoStatus.priced, true);
        CalendarManager.filters.put(MainActivity.IpoStatus.expected, true);
        CalendarManager.filters.put(MainActivity.IpoStatus.filed, true);
        CalendarManager.filters.put(MainActivity.IpoStatus.withdrawn, false);
        CalendarManager.filters.put(MainActivity.IpoStatus.joker, false);
        CalendarManager.filters.put(MainActivity.IpoStatus.joker2, true);
        YearTabs.yearButtons.clear();
    }

    /**
     * Locale.US keeps the digits ASCII under any default locale, giving the yyyy-MM-dd shape that
     * cell() compares with DateUtils.formatMillis.
     */
    static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** Writes one deal into stocks/<status>/all. */
    static void deal(String status, String name, String date, boolean spac) {
        Map<String, Object> fields = new HashMap<>();
        // The document id is the name, so writing the same name twice under one status replaces
        // the earlier deal.
        fields.put("dealId", "t-" + name);
        fields.put("name", name);
        // The symbol is the first four characters, upper-cased ("Todayco Labs" gives "TODA"); a
        // name shorter than four characters makes substring throw.
        fields.put("symbol", name.substring(0, 4).toUpperCase(Locale.US));
        fields.put("date", date);
        fields.put("status", status);
        // isSpac is stored as the string "true" or "false", not as a boolean.
        fields.put("isSpac", String.valueOf(spac));
        FirebaseFirestore.getInstance().collection("stocks/" + status + "/all").document(name).set(fields);
    }

    private MainActivity open(String grouping, Intent intent) {
        // commit() writes synchronously, so the grouping is stored before the activity is built.
        prefs.edit().putString("CALENDAR_DISPLAY", grouping).commit();
        // A given intent (the notification case) is reused with its extras and the drawer is not
        // tapped, so that intent alone must open the calendar; with no intent, a bare one plus the
        // drawer tap reaches it.
        Intent start = intent != null ? intent : new Intent();
        start.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() drives the activity through create, start and resume, so its views exist when
        // the test reads them.
        controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        Screens.settle();
        if (intent == null) {
            Screens.tapDrawer(controller.get(), R.id.nav_ipo_calendar);
        }
        return controller.get();
    }

    /** Chooses an item of the calendar's options menu; the activity may be recreated. */
    private MainActivity menu(int itemId) {
        Toolbar toolbar = controller.get().findViewById(R.id.main_toolbar);
        // Flags 0 run the item's action as if the user had chosen it.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        Screens.settle();
        return controller.get();
    }

    private static String screen(MainActivity activity) {
        return Screens.text(activity.getWindow().getDecorView());
    }

    private static boolean logged(String event) {
        // Matching is by prefix, so any logged line that begins with the event name counts,
        // whatever follows it.
        for (String line : FirebaseAnalytics.getInstance(null).getLoggedEvents()) {
            if (line.startsWith(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void groupingMenuRebuildsTheTabsByDay() {
        Calendar today = Calendar.getInstance();
        deal("expected", "Todayco Labs", day(today), false);
        MainActivity activity = open("byMonth", null);
        String month = screen(activity);
        // The screen text doubles as the failure message, so a failed check prints what was shown.
        assertTrue(month, month.contains("December") && month.contains("Todayco Labs"));

        activity = menu(R.id.action_show_by_day);
        assertEquals("byDay", prefs.getString("CALENDAR_DISPLAY", null));
        assertTrue(logged("calendar_mode"));
        String byDay = screen(activity);
        // Day-tab labels are day/month with no padding; Calendar.MONTH counts from 0, hence the
        // +1, so the 7th of March reads "7/3".
        String tab = today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1);
        assertTrue(byDay, byDay.contains("IPO calendar") && byDay.contains(tab) && byDay.contains("Todayco Labs"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void monthGridMarksDealDaysAndTheAgendaFollowsTheSelectedDay() {
        Calendar other = Calendar.getInstance();
        // The chosen day is in the current month but is never today: the 1st, or the 2nd when
        // today is the 1st. Its cell therefore gets a dot, while today's cell gets the circle.
        other.set(Calendar.DAY_OF_MONTH, other.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        deal("filed", "Gridday Motors", day(other), false);
        MainActivity activity = open("byCalendar", null);
        EventCalendarView grid = activity.findViewById(R.id.calendar_view);
        int today = cell(grid, day(Calendar.getInstance()));
        int marked = cell(grid, day(other));
        // getSpans(0, 1, ...) looks only at spans covering the first character of the cell's text.
        assertTrue(((Spanned) grid.dayViews[today].getText()).getSpans(0, 1, CircleSpan.class).length == 1);
        DotSpan[] dots = ((Spanned) grid.dayViews[marked].getText()).getSpans(0, 1, DotSpan.class);
        assertTrue(dots.length == 1);
        assertTrue("the deal's day shows its number above its dot", drawnAbove(grid.dayViews[marked], dots[0].dotColor));

        // Clicking the marked cell selects that day, so the agenda's first event and the toolbar's
        // "MMMM yyyy" title both follow it.
        grid.dayViews[marked].performClick();
        Screens.settle();
        AgendaView agenda = activity.findViewById(R.id.agenda_view);
        StockInfo shown = ((EventLoader.EventItem) agenda.selectedEvent).events.get(0);
        assertEquals("Gridday Motors", shown.name);
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.US).format(other.getTime()),
                ((TextView) activity.findViewById(R.id.calendar_toolbar_toggle)).getText().toString());

        // The toolbar toggle hides the month grid.
        activity.findViewById(R.id.calendar_toolbar_toggle).performClick();
        assertEquals(View.GONE, grid.getVisibility());
    }

    /** Draws a view: true when its colour is drawn and, rows above it, something else (the number). */
    private static boolean drawnAbove(View view, int colour) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int firstInk = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == colour) {
                    return firstInk >= 0 && firstInk < y - 2;
                }
                if (firstInk < 0 && Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    firstInk = y;
                }
            }
        }
        return false;
    }

    /**
     * Returns the index into both dayTimes and dayViews; negative dayTimes entries are skipped. A
     * date with no cell fails the test with that date in the message.
     */
    private static int cell(EventCalendarView grid, String date) {
        for (int i = 0; i < grid.dayTimes.length; i++) {
            if (grid.dayTimes[i] >= 0 && date.equals(app.trading.DateUtils.formatMillis(grid.dayTimes[i]))) {
                return i;
            }
        }
        throw new AssertionError("no cell for " + date);
    }

    @Test
    public void statusFiltersAreKeptAndReloadTheAgenda() {
        String today = day(Calendar.getInstance());
        deal("expected", "Filterx Expected", today, false);
        deal("priced", "Filterx Priced", today, false);
        deal("priced", "Filterx Spac", today, true);
        // Saved off while the static default above is on, so Filterx Spac being absent shows the
        // stored value is loaded at launch.
        prefs.edit().putBoolean("FILTER_joker2", false).commit();
        MainActivity activity = open("byCalendar", null);
        AgendaView agenda = activity.findViewById(R.id.agenda_view);
        String before = Screens.text(agenda);
        assertTrue(before, before.contains("Filterx Expected") && before.contains("Filterx Priced"));
        assertFalse("SPAC filter saved off is loaded", before.contains("Filterx Spac"));

        // The agenda found before the menu action is read again afterwards, so the checks below
        // rely on the filter reloading that same view.
        menu(R.id.action_filter_expected);
        assertFalse(prefs.getBoolean("FILTER_expected", true));
        assertTrue(logged("calendar_filter"));
        String after = Screens.text(agenda);
        assertTrue(after, after.contains("Filterx Priced") && !after.contains("Filterx Expected"));
        assertFalse(((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu()
                .findItem(R.id.action_filter_expected).isChecked());
    }

    @Test
    public void yearButtonsReloadThePagesAndCountInterstitials() {
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // The deal falls on 20 January of last year, outside the year shown first.
        deal("priced", "Lastyear Mining", lastYear + "-01-20", false);
        MainActivity activity = open("byYear", null);
        LinearLayout years = activity.findViewById(R.id.year_buttons_layout);
        // The byYear layout builds five year buttons.
        assertEquals(5, years.getChildCount());
        assertFalse(screen(activity).contains("Lastyear Mining"));

        // If no button's label equals last year, button stays null and the click below throws.
        Button button = null;
        for (int i = 0; i < years.getChildCount(); i++) {
            if (((Button) years.getChildAt(i)).getText().toString().equals(String.valueOf(lastYear))) {
                button = (Button) years.getChildAt(i);
            }
        }
        button.performClick();
        Screens.settle();
        assertTrue(screen(activity).contains("Lastyear Mining"));
        // After one click the stored count is 1; the second click raises it to 2, and the third
        // resets it as noted below.
        assertEquals(1, prefs.getInt("YEAR_CALENDAR_ADS_COUNT", -1));
        button.performClick();
        button.performClick();
        Screens.settle();
        // The third click asks for an interstitial (no fill here) and starts the count again.
        assertEquals(0, prefs.getInt("YEAR_CALENDAR_ADS_COUNT", -1));
    }

    @Test
    public void agendaDaySortsByStatusWithAMissingStatusLast() {
        // One status is null, to check that the comparator puts it last.
        List<StockInfo> day = new ArrayList<>();
        for (String status : new String[] {"priced", null, "expected"}) {
            StockInfo stock = new StockInfo();
            stock.status = status;
            day.add(stock);
        }
        day.sort(new StatusComparator(null));
        // The expected asserts fix the order: expected, then priced, then the missing status.
        assertEquals("expected", day.get(0).status);
        assertEquals("priced", day.get(1).status);
        assertEquals(null, day.get(2).status);
    }

    @Test
    public void notificationOpensTheDayViewWithItsStatusShown() {
        deal("withdrawn", "Pulledback Inc", day(Calendar.getInstance()), false);
        // The notification_status extra alone, without the drawer, is expected to open the day
        // tabs with withdrawn deals shown, although the withdrawn filter defaults to off.
        Intent intent = new Intent().putExtra("notification_status", "withdrawn");
        MainActivity activity = open("byMonth", intent);
        String text = screen(activity);
        Calendar today = Calendar.getInstance();
        String tab = today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1);
        assertTrue(text, text.contains(tab) && text.contains("Pulledback Inc"));
        // Shown for this visit only: the saved filter is unchanged.
        assertFalse(prefs.contains("FILTER_withdrawn"));
    }
}
