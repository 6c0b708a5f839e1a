/*
 * Tests of the latest and upcoming IPO screen. They write stock documents into Firestore
 * collections named by status, using dates relative to today so the fixtures fall in the right tab
 * on any run day. The tests check newest-first order on the latest tab, that SPACs are left out,
 * and soonest-first order on the upcoming tab. They also check that a row tap shows a sign-in
 * message until FirebaseAuth.d is called, and after that starts StockInfoActivity with the row's
 * extras.
 */
package com.drametor.dorravex.ui.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.stocks.StockInfoActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.firestore.FirebaseFirestore;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentFragmentTest {

    static String day(int offset) {
        // LocalDate.toString gives an ISO year-month-day string; an offset of -2 gives the date
        // two days before today.
        return LocalDate.now().plusDays(offset).toString();
    }

    /**
     * Writes one document, keyed by name, under "stocks/<status>/all". The symbol is "S" + id, so
     * id 901 gives the S901 checked later. isSpac is stored as a string.
     */
    static void stock(String status, String id, String name, int offset, String price, String last, String variation, String spac) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("dealId", id);
        doc.put("name", name);
        doc.put("symbol", "S" + id);
        doc.put("status", status);
        doc.put("date", day(offset));
        doc.put("price", price);
        doc.put("isSpac", spac);
        // lastPrice and lastVariation are written only when last is non-null; a variation passed
        // with a null last is dropped.
        if (last != null) {
            doc.put("lastPrice", last);
            doc.put("lastVariation", variation);
        }
        FirebaseFirestore.getInstance().collection("stocks/" + status + "/all").document(name).set(doc);
    }

    static MainActivity openLatestUpcoming() {
        // Fixture: three priced deals (Aster two days ago with a last price, Birch six days ago
        // without one, Cobalt one day ago flagged as a SPAC) and two expected deals, two and four
        // days ahead.
        stock("priced", "901", "Aster Labs", -2, "10.00", "12.50", "-3.1", "false");
        stock("priced", "902", "Birch Bio", -6, "11.00", null, null, "false");
        stock("priced", "903", "Cobalt Acquisition", -1, "10.00", "10.01", "0.1", "true");
        stock("expected", "904", "Delta Cloud", 4, "20.00", null, null, "false");
        stock("expected", "905", "Ember Foods", 2, "15.00", null, null, "false");
        MainActivity activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_ipo_latest_upcoming);
        return activity;
    }

    @Test
    public void latestAndUpcomingTabsListTheDealsByDate() {
        MainActivity activity = openLatestUpcoming();
        ViewPager pager = activity.findViewById(R.id.view_pager_latest_upcoming);
        String latest = Screens.text(pager);
        assertTrue(Screens.text(activity.findViewById(R.id.tabs_latest_upcoming)).contains("Latest IPO\nUpcoming IPO\nFiled IPO"));
        // A row with a last price shows it with the variation padded to two decimals, so "-3.1"
        // becomes "-3.10%". Without a last price the row shows the IPO price and the "IPO price"
        // label. Aster, the newer deal, must come before Birch.
        int aster = latest.indexOf("Aster Labs\npriced\n" + day(-2) + "\n12.50\n-3.10%\n");
        int birch = latest.indexOf("Birch Bio\npriced\n" + day(-6) + "\n11.00\nIPO price\n");
        assertTrue(latest, aster >= 0 && birch > aster);
        // Cobalt is the newest priced deal, but with isSpac "true" it must not be listed.
        assertFalse("SPACs are left out", latest.contains("Cobalt"));

        pager.setCurrentItem(1);
        Screens.settle();
        String upcoming = Screens.text(pager);
        // Upcoming deals run soonest first: Ember at +2 days before Delta at +4.
        int ember = upcoming.indexOf("Ember Foods\nexpected\n" + day(2) + "\n15.00\nIPO price\n");
        int delta = upcoming.indexOf("Delta Cloud\nexpected\n" + day(4));
        assertTrue(upcoming, ember >= 0 && delta > ember);
    }

    @Test
    public void rowTapOpensDetailsOnlyForSignedInUsers() {
        MainActivity activity = openLatestUpcoming();
        // The same row view is clicked twice, before and after the credential call, so the sign-in
        // check must happen at click time rather than when the row is bound.
        View row = row(activity.findViewById(R.id.view_pager_latest_upcoming), "Aster Labs");
        row.performClick();
        Screens.settle();
        // The message is searched over the whole content view, not just the pager.
        assertTrue(Screens.text(activity.findViewById(android.R.id.content)).contains("Sign in to access IPO details"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"u3\",\"name\":\"Ann\"}", null));
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Aster Labs", started.getStringExtra("name"));
        assertEquals("S901", started.getStringExtra("symbol"));
        assertEquals("priced", started.getStringExtra("status"));
    }

    /** The visible row of stocks_list whose text starts with the name. */
    static View row(View root, String name) {
        // Searches only the children currently attached to stocks_list. It throws instead of
        // returning null, so a failed lookup reports which name was missing.
        ViewGroup list = root.findViewById(R.id.stocks_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.text(list.getChildAt(i)).startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
