/*
 * Robolectric tests of the trade emulator screen, run against the seed price history. open() signs
 * in anonymously, starts MainActivity and taps the emulator drawer entry, and it must run before
 * any other helper, since they all read the activity field it sets. pick() types a query, waits
 * for the hits, taps the first row and waits again, so the trade views are filled before
 * assertions read them. Each test then edits fields, toggles the IPO box or drags the range bar,
 * and checks the recomputed prices, totals, percentages, colours and chart data sets.
 */
package com.drametor.dorravex.ui.emulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import app.chart.PriceMarkerView;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.github.mikephil.charting.charts.LineChart;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The emulator on seed data: stock 1001 closes 17.40 on 2026-12-03 ... 21.40 on 2026-12-15, IPO price 18.00. */
@RunWith(RobolectricTestRunner.class)
public class EmulatorFragmentTest {

    /**
     * Set only by open(); text(), color() and assertTrade() read it, so calling them before open()
     * throws a NullPointerException.
     */
    private MainActivity activity;

    private void open() {
        FirebaseAuth.getInstance().signInAnonymously();
        activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_emulator);
    }

    /** Types the query into the emulator's search box and taps the first result row. */
    private void pick(String query) {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, false);
        // Waiting here lets the hit list fill; without it findViewHolderForAdapterPosition(0) can
        // return null and the click throws.
        Screens.settle();
        ((RecyclerView) activity.findViewById(R.id.hits)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
    }

    private String text(int id) {
        // Works for the EditText fields as well, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertTrade(String buy, String sell, String total, String percent, String profit) {
        // The date label and the price label are joined with one space, so one string checks both
        // the day and the price of each side.
        assertEquals(buy, text(R.id.emulator_buying_date) + " " + text(R.id.emulator_buying_share_price));
        assertEquals(sell, text(R.id.emulator_selling_date) + " " + text(R.id.emulator_selling_share_price));
        assertEquals(total, text(R.id.emulator_result_total));
        assertEquals(percent, text(R.id.emulator_result_percent));
        assertEquals(profit, text(R.id.emulator_result_value));
    }

    private int color(int id) {
        // Resolves a colour resource to the same ARGB int that getCurrentTextColor() returns, so
        // the two can be compared with assertEquals.
        return activity.getResources().getColor(id);
    }

    @Test
    public void pickingAStockShowsTheDefaultTrade() {
        open();
        pick("northwind");
        // After a pick the hit list hides, the result scroll view shows and the progress bar is
        // gone.
        assertEquals(View.GONE, activity.findViewById(R.id.hits).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emulator_scrollView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_emulator).getVisibility());
        // Default trade is one share bought on the first day and sold on the last: 21.40 - 17.40 =
        // 4.00 profit, and 4.00 / 17.40 = 22.99 %.
        assertTrade("2026-12-03 $17.40", "2026-12-15 $21.40", "$21.40", "+22.99 %", "+$4.00");
        assertEquals("1.00", text(R.id.emulator_invested_shares_count));
        assertEquals("17.40", text(R.id.emulator_invested_shares_value));
        assertEquals(color(R.color.colorStock_variation_up),
                ((TextView) activity.findViewById(R.id.emulator_result_value)).getCurrentTextColor());
        LineChart chart = activity.findViewById(R.id.emulator_quote_chart);
        // Both chart data sets hold the whole nine-day history while the range bar is untouched.
        assertEquals(9, chart.getData().i.get(0).getEntries().size());
        assertEquals(9, chart.getData().i.get(1).getEntries().size());
    }

    @Test
    public void sharesAndInvestedValueRecomputeEachOther() {
        open();
        pick("northwind");
        ((EditText) activity.findViewById(R.id.emulator_invested_shares_count)).setText("2");
        // 2 × 17.40 = 34.80 invested. The total is 2 × 21.40 = 42.80, the profit 8.00, and the
        // percentage stays 22.99 % because it depends only on the two prices.
        assertEquals("34.80", text(R.id.emulator_invested_shares_value));
        assertTrade("2026-12-03 $17.40", "2026-12-15 $21.40", "$42.80", "+22.99 %", "+$8.00");
        ((EditText) activity.findViewById(R.id.emulator_invested_shares_value)).setText("87");
        assertEquals("5.00", text(R.id.emulator_invested_shares_count));
        assertEquals("$107.00", text(R.id.emulator_result_total));
        assertEquals("+$20.00", text(R.id.emulator_result_value));
    }

    @Test
    public void ipoPriceBoxSwitchesTheBuyingPrice() {
        open();
        pick("northwind");
        // With the IPO box checked the buying price becomes 18.00: 21.40 - 18.00 = 3.40, and 3.40
        // / 18.00 = 18.89 %.
        activity.findViewById(R.id.emulator_buying_ipo_price).performClick();
        assertTrade("2026-12-03 $18.00", "2026-12-15 $21.40", "$21.40", "+18.89 %", "+$3.40");
        assertEquals("18.00", text(R.id.emulator_invested_shares_value));
        // A second click unchecks the box and brings back the first close, so the toggle leaves no
        // trace.
        activity.findViewById(R.id.emulator_buying_ipo_price).performClick();
        assertTrade("2026-12-03 $17.40", "2026-12-15 $21.40", "$21.40", "+22.99 %", "+$4.00");
    }

    @Test
    public void rangeBarMovesTheBuyingAndSellingDays() {
        open();
        pick("northwind");
        View bar = activity.findViewById(R.id.emulator_date_rangeSeekBar);
        // The drag coordinates are scaled by the bar's width; with a width of zero both events
        // would land on the same spot and nothing would move.
        assertTrue(bar.getWidth() > 0);
        // Drag the left (buying) thumb all the way right: it stops one day before the selling thumb.
        long now = SystemClock.uptimeMillis();
        // DOWN at x = 0 grabs the left thumb, MOVE and UP at the full width push it to the far
        // end, and y = 5 keeps the touch inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth(), 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth(), 5, 0));
        Screens.settle();
        // Buying moves to the day before selling: 21.40 - 15.60 = 5.80, and 5.80 / 15.60 = 37.18
        // %.
        assertTrade("2026-12-14 $15.60", "2026-12-15 $21.40", "$21.40", "+37.18 %", "+$5.80");
        assertEquals("15.60", text(R.id.emulator_invested_shares_value));
        LineChart chart = activity.findViewById(R.id.emulator_quote_chart);
        // Data set 1 follows the selected range, so it shrinks to the buying and selling days
        // while data set 0 keeps the full history.
        assertEquals(2, chart.getData().i.get(1).getEntries().size());
        // The marker shows the touched day of the history.
        chart.highlightValue(7, 1);
        PriceMarkerView marker = (PriceMarkerView) chart.getMarker();
        // The marker prints the close without a trailing zero, unlike the price fields.
        assertEquals("15.6", marker.closePriceView.getText().toString());
        assertEquals("2026-12-14", marker.dateView.getText().toString());
    }

    @Test
    public void emptyAndInvalidStockMessages() {
        open();
        TextView message = activity.findViewById(R.id.textView_emulator_empty_stock);
        // Before any pick, the empty-stock message holds the search prompt.
        assertEquals("Search a stock to start the emulator", message.getText().toString());
        // Skyline Data Systems (1005) is searchable but has no quote document.
        pick("skyline");
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No price history for this stock", message.getText().toString());
        // The progress bar is hidden on this failure too, so a missing quote still ends the load.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_emulator).getVisibility());
    }

    /** A quote without a usable history after a good one: the message shows, not the old trade. */
    @Test
    public void quoteWithoutHistoryHidesThePreviousTrade() {
        // Written before open() so the fragment reads it. The history is the string "[]", an empty
        // list, instead of a missing document.
        FirebaseFirestore.getInstance().collection("stocks/quotes/all").document("1005")
                .set(Map.of("name", "Skyline Data Systems", "quotes", "[]"));
        open();
        // A good pick comes first, so the trade table is on screen when the bad quote arrives.
        pick("northwind");
        pick("skyline");
        // The table must hide. Otherwise the previous stock's figures would stay next to the new
        // message.
        assertEquals(View.GONE, activity.findViewById(R.id.tableLayout_emulator).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_emulator_empty_stock).getVisibility());
        assertEquals("No price history for this stock", text(R.id.textView_emulator_empty_stock));
    }

    /** Leaving and reopening the emulator: the old screen's result list follows no more queries. */
    @Test
    public void reopenedEmulatorLeavesTheOldListAlone() {
        open();
        // Keeps a reference to the first screen's list and its unfiltered count before any query
        // is typed.
        RecyclerView oldHits = activity.findViewById(R.id.hits);
        int all = oldHits.getAdapter().getItemCount();
        // Going home and back builds a new emulator screen with its own search box and hit list.
        Screens.tapDrawer(activity, R.id.nav_home);
        Screens.tapDrawer(activity, R.id.nav_emulator);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("northwind", false);
        Screens.settle();
        // The new list narrows to the single match.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.hits)).getAdapter().getItemCount());
        // The old list still holds every item, so the query reached only the new screen.
        assertEquals(all, oldHits.getAdapter().getItemCount());
    }

    @Test
    public void helpDialog() {
        open();
        // clickMenuItem returns true only when the menu item was handled.
        assertTrue(org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.id.action_emulator_help));
        Screens.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A loss shows in the down colour without "+"; an empty shares field counts as no shares. */
    @Test
    public void tradeArithmeticSignsAndColours() {
        open();
        pick("bluefin");
        // Loss case: 13.85 - 15.08 = -1.23, and -1.23 / 15.08 = -8.16 %. The minus sign comes
        // after the dollar sign, where a gain puts "+" before it.
        assertTrade("2026-12-10 $15.08", "2026-12-15 $13.85", "$13.85", "-8.16 %", "$-1.23");
        assertEquals(color(R.color.colorStock_variation_down),
                ((TextView) activity.findViewById(R.id.emulator_result_percent)).getCurrentTextColor());
        assertEquals(color(R.color.colorStock_variation_down),
                ((TextView) activity.findViewById(R.id.emulator_result_value)).getCurrentTextColor());
        ((EditText) activity.findViewById(R.id.emulator_invested_shares_count)).setText("");
        assertEquals("0.00", text(R.id.emulator_invested_shares_value));
        assertEquals("$0.00", text(R.id.emulator_result_total));
    }
}
