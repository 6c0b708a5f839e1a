/*
 * Tests of the sectors performance list. Setup calls FirebaseAuth.d with a Google credential,
 * starts the main activity and taps two drawer items to reach the list. firstAndLast reads the
 * first and a trailing line of the screen text, which is how sorting by period and the order
 * toggle are checked. Other tests check that tapping a sector row starts category details with
 * name and type extras, and that the help menu shows a dialog.
 */
package com.drametor.dorravex.ui.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.category.CategoryInfoActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SectorsFragmentTest {

    private MainActivity activity;

    @Before
    public void signInAndOpenSectors() {
        // settle lets work queued by the credential call finish before the activity starts.
        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"demo-user\",\"name\":\"Ann\"}", null));
        Screens.settle();
        activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_performance_tracker);
        Screens.tapDrawer(activity, R.id.nav_performance_tracker_sectors);
    }

    private String firstAndLast() {
        String[] lines = Screens.text(activity.findViewById(R.id.nav_host_fragment)).split("\n");
        return lines[0] + "|" + lines[lines.length - 8];
    }

    @Test
    public void listsSectorsSortedByEachPeriodAndFlipsTheOrder() {
        // Default: three years, largest first (Financial +27.82% ... Industrials -10.08%).
        assertEquals("Financial|Industrials", firstAndLast());
        // All menu clicks act on the same activity, so each expected pair depends on the sort and
        // order steps before it.
        shadowOf(activity).clickMenuItem(R.id.action_sort_one_week);
        Screens.settle();
        assertEquals("Energy|Healthcare", firstAndLast());
        // The order toggle swaps first and last: Energy|Healthcare becomes Healthcare|Energy.
        shadowOf(activity).clickMenuItem(R.id.action_sort_order);
        Screens.settle();
        assertEquals("Healthcare|Energy", firstAndLast());
        shadowOf(activity).clickMenuItem(R.id.action_sort_one_year);
        Screens.settle();
        assertEquals("Healthcare|Industrials", firstAndLast());
    }

    @Test
    public void rowOpensTheCategoryDetails() {
        // findText finds the label that reads exactly "Energy". The loop then climbs its parents
        // until one has a click listener, which is taken to be the row.
        View row = findText(activity.findViewById(R.id.nav_host_fragment), "Energy");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Energy", started.getStringExtra("name"));
        // The type extra "sectors" is how the details screen is told which kind of category it
        // received.
        assertEquals("sectors", started.getStringExtra("type"));
    }

    @Test
    public void helpMenuShowsTheHelpDialog() {
        shadowOf(activity).clickMenuItem(R.id.action_category_help);
        Screens.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /**
     * Depth-first search in child order that returns the first exact match, or null. contentEquals
     * compares against the CharSequence, so styled text still matches.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
