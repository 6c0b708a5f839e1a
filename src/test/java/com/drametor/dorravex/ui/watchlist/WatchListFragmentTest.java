/*
 * Test of the watchlist screen, which shows rows from the local IpoDatabase. It inserts a stock,
 * opens the watchlist and checks the row. Then it inserts a second stock, runs the activity
 * through pause and resume, and checks that both rows appear before opening the help dialog.
 */
package com.drametor.dorravex.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import app.data.firestore.IpoDatabase;
import app.ipo.stocks.list.StockInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WatchListFragmentTest {

    /**
     * The price is always "12.00". When last and variation are null, the row shows that price with
     * the "IPO price" label, as the second assertion expects.
     */
    static void watch(MainActivity activity, String id, String name, String status, String date, String last, String variation) {
        StockInfo stock = new StockInfo();
        stock.dealId = id;
        stock.name = name;
        stock.status = status;
        stock.date = date;
        stock.price = "12.00";
        stock.currentPrice = last;
        stock.changePercentRaw = variation;
        IpoDatabase.insertWatchlistItem(activity, stock);
    }

    @Test
    public void watchlistShowsTheLocalRowsAndRereadsThemOnResume() {
        // The static IpoDatabase.instance is cleared before the activity is built.
        IpoDatabase.instance = null;
        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"u3\",\"name\":\"Ann\"}", null));
        // setup() runs the activity to resumed. The controller is kept so the test can drive pause
        // and resume later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity activity = controller.get();
        watch(activity, "801", "Garnet Mobility", "priced", "2026-10-01", "30.10", "2.5");
        Screens.tapDrawer(activity, R.id.nav_watchlist);
        String shown = Screens.text(activity.findViewById(R.id.stocks_list));
        // A raw variation of "2.5" is shown as "+2.50%".
        assertEquals("Garnet Mobility\npriced\n2026-10-01\n30.10\n+2.50%\n", shown);

        // Inserted after the list is already on screen; the next assertion expects it only after
        // resume.
        watch(activity, "802", "Hazel Homes", "filed", "2026-09-01", null, null);
        // Pausing and resuming must make the screen read the rows again. settle lets that read
        // finish before the text is checked.
        controller.pause().resume().postResume();
        Screens.settle();
        shown = Screens.text(activity.findViewById(R.id.stocks_list));
        assertEquals("Garnet Mobility\npriced\n2026-10-01\n30.10\n+2.50%\nHazel Homes\nfiled\n2026-09-01\n12.00\nIPO price\n", shown);

        shadowOf(activity).clickMenuItem(R.id.action_watchlist_help);
        Screens.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.help_watchlist_text)));
    }
}
