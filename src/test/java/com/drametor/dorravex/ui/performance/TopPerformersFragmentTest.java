/*
 * Single test of the top performers screen. It calls FirebaseAuth.d with a credential, opens the
 * screen from the drawer, checks the four period tabs, the rows on the first page, the order on
 * the third page, and the help dialog's text.
 */
package com.drametor.dorravex.ui.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import app.trading.DateUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopPerformersFragmentTest {

    @Test
    public void topPerformersListEachPeriodByVariation() {
        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"u3\",\"name\":\"Ann\"}", null));
        MainActivity activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_top_performers);
        // The last tab label is built from DateUtils.getStartYear(), so the expected text follows
        // whatever that returns.
        assertEquals("This month\nLast month\nThis year\nSince " + DateUtils.getStartYear() + "\n",
                Screens.text(activity.findViewById(R.id.tabs_top_performers)));
        ViewPager pager = activity.findViewById(R.id.view_pager_top_performers);
        // Each row renders as five lines: name, status, date, price, and a signed variation with
        // two decimals and a percent sign. The larger variation comes first, +18.89% before
        // -7.67%.
        assertEquals("Northwind Robotics Inc.\npriced\n2026-12-03\n21.40\n+18.89%\n"
                + "Bluefin Therapeutics\npriced\n2026-12-10\n13.85\n-7.67%\n", Screens.text(pager));

        // performers/thisYear/all holds Halden (13.18), Northwind (18.89), Crescent (0.50)
        pager.setCurrentItem(2);
        // settle waits for the third page's data before its text is read.
        Screens.settle();
        String thisYear = Screens.text(pager);
        int northwind = thisYear.indexOf("Northwind Robotics Inc.\n");
        int halden = thisYear.indexOf("Halden Energy Partners\npriced\n2026-11-05\n24.90\n+13.18%\n");
        int crescent = thisYear.indexOf("Crescent Acquisition Corp\n");
        // Only relative order is checked, descending by variation: 18.89 before 13.18 before 0.50.
        // Only the middle row is compared in full.
        assertTrue(thisYear, northwind >= 0 && halden > northwind && crescent > halden);

        shadowOf(activity).clickMenuItem(R.id.action_top_performers_help);
        Screens.settle();
        // The dialog text is read from its decor view and must contain the help string resource.
        assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.help_top_performers_text)));
    }
}
