/*
 * Robolectric tests of the trending screen. The trending collection lists deals by watcher count,
 * and each row's details are read from the stock collection named by the deal's status. The first
 * test checks the full rendered list and the help dialog. The second leaves a single trending
 * entry with no stock behind it and checks that the row still appears and the progress bar hides,
 * so one missing lookup does not stall the load.
 */
package com.drametor.dorravex.ui.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrendingFragmentTest {

    @Before
    public void signIn() {
        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"u3\",\"name\":\"Ann\"}", null));
    }

    @Test
    public void trendingListsTheMostWatchedDealsFromTheirStatus() {
        MainActivity activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_trending);
        String shown = Screens.text(activity.findViewById(R.id.stocks_list));
        // seed trending/2020/all by usersCount 42, 31, 17, 9, 5; each row read from stocks/<status>/all
        assertEquals("Northwind Robotics Inc.\npriced\n2026-12-03\n21.40\n+18.89%\n"
                + "Skyline Data Systems\nexpected\n2026-12-17\n14.00\nIPO price\n"
                + "Crescent Acquisition Corp\nLumen Grid Technologies \npriced\n2026-11-19\n10.05\n+0.50%\n"
                + "Maple Fintech Ltd.\nfiled\n2026-12-08\n16.00\nIPO price\n"
                + "Bluefin Therapeutics\npriced\n2026-12-10\n13.85\n-7.67%\n", shown);

        shadowOf(activity).clickMenuItem(R.id.action_top_trending_help);
        Screens.settle();
        assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.help_top_trending_text)));
    }

    @Test
    public void anEntryNoLongerUnderItsStatusStillEndsTheLoad() {
        // These are the seeded trending ids. Deleting all of them leaves only the document written
        // below.
        for (String id : new String[] {"1001", "1005", "1003", "1008", "1002"}) {
            FirebaseFirestore.getInstance().collection("trending/2020/all").document(id).delete();
        }
        Map<String, Object> doc = new HashMap<>();
        doc.put("dealId", "1004");
        doc.put("name", "Halden Energy Partners");
        doc.put("status", "expected");
        doc.put("usersCount", 3);
        // As the test name says, this entry is no longer under its status, so its row can show
        // only the name and status stored in the trending document.
        FirebaseFirestore.getInstance().collection("trending/2020/all").document("1004").set(doc);
        MainActivity activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_trending);
        assertEquals("Halden Energy Partners\nexpected\n", Screens.text(activity.findViewById(R.id.stocks_list)));
        // A hidden progress bar shows that the failed lookup still ends the load.
        assertEquals(View.GONE, activity.findViewById(R.id.stock_list_progressBar).getVisibility());
    }
}
