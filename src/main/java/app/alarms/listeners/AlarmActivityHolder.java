/*
 * Saves the number chosen in a scrollable number picker as the alarm watchlist look-ahead, kept in
 * the main activity's private shared preferences.
 */
package app.alarms.listeners;

import android.content.Context;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.ui.alarms.AlarmsFragment;
import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPickerListener;

public class AlarmActivityHolder implements ScrollableNumberPickerListener {
    public final MainActivity activity;

    public AlarmActivityHolder(AlarmsFragment fragment, MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onNumberPicked(int value) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so each new pick overwrites the same key.
        activity.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE).edit()
                .putInt("ALARM_WATCHLIST_DAYS_AHEAD", value).apply();
    }
}
