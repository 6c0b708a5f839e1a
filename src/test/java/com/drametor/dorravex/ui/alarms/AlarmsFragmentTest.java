/*
 * One Robolectric test walks the alarms screen, reached from the drawer: it flips both switches,
 * raises the days-ahead picker, moves the alarm hour and checks that each change is already stored
 * in the "IPO_TRACKER" preferences. It then opens the help dialog from the options menu and closes
 * it. Nothing is saved explicitly between the clicks and the reads, so the preference asserts pass
 * only if the widgets write their values as they change.
 */
package com.drametor.dorravex.ui.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TimePicker;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmsFragmentTest {

    @Test
    public void settingsAreShownAndKeptInPreferences() {
        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"u8\",\"name\":\"Alarm Tester\"}", null));
        MainActivity activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_alarms);
        // Each fallback below is chosen so that only a written value passes: ALARM_PRICED falls
        // back to false, ALARM_EXPECTED to true, and the hour and days to their on-screen starting
        // values.
        SharedPreferences prefs = activity.getSharedPreferences("IPO_TRACKER", 0);

        activity.findViewById(R.id.switch_priced).performClick();
        activity.findViewById(R.id.switch_expected).performClick();
        ScrollableNumberPicker daysAhead = activity.findViewById(R.id.numberPicker_days_ahead);
        // The picker starts at "5", and one plus click makes it 6, the value the
        // ALARM_WATCHLIST_DAYS_AHEAD assert expects.
        assertEquals("5", daysAhead.getTextValueView().getText().toString());
        daysAhead.getButtonPlusView().performClick();
        TimePicker time = activity.findViewById(R.id.timePicker_alarm);
        // The hour starts at 15 and is set to 8, so reading 8 back proves a write rather than the
        // getInt fallback of 15.
        assertEquals(15, (int) time.getCurrentHour());
        time.setCurrentHour(8);
        assertTrue(prefs.getBoolean("ALARM_PRICED", false));
        assertEquals(false, prefs.getBoolean("ALARM_EXPECTED", true));
        assertEquals(6, prefs.getInt("ALARM_WATCHLIST_DAYS_AHEAD", 5));
        assertEquals(8, prefs.getInt("ALARM_HOUR", 15));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ad_consent).getVisibility());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings_help));
        // Settling before fetching the latest dialog lets the work started by the menu click run
        // first.
        Screens.settle();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The cast ties this test to the help dialog being a platform AlertDialog, whose positive
        // button carries the "Close" label.
        android.widget.Button close = ((android.app.AlertDialog) help).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        Screens.settle();
        assertEquals(false, help.isShowing());
    }
}
