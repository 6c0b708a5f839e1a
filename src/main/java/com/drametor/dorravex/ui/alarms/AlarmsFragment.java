/*
 * Builds a settings screen for alarm notifications. On activity creation it loads saved values
 * into switches, a days-ahead number picker and a 24-hour time picker, and attaches listeners that
 * write each change back under the same key. All reads and writes use the private "IPO_TRACKER"
 * shared preferences file. An ad-consent switch is shown only when
 * ConsentHelper.requestLocationInEeaOrUnknown is true. Tapping it resets the consent information
 * and requests consent again with this fragment as the callback, and onConsentResult or onError
 * then set the switch. An options menu adds a help item that opens a dialog.
 */
package com.drametor.dorravex.ui.alarms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.alarms.listeners.AlarmActivityHolder;
import app.alarms.listeners.AlarmCancelListener;
import app.trading.ConsentHelper;
import app.trading.callback.ConsentCallback;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPicker;

import g.h.e.d0.f0.h;

/**
 * Implements ConsentCallback so the fragment itself can be handed to ConsentHelper.requestConsent
 * and receive the outcome.
 */
public class AlarmsFragment extends Fragment implements ConsentCallback {

    public AlarmsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Settings Fragment", "onActivityCreated called");
        try {
            // The cast assumes the host is a MainActivity; a ClassCastException here lands in the
            // catch below and skips all setup.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                Log.d("Settings Fragment", "onActivityCreated hide floating action button");
                h.W(activity.getApplicationContext(), "Settings Fragment");
                // Runs after the view is created, so findViewById on the activity reaches this
                // fragment's inflated widgets. The steps share one try block, so if one throws,
                // the later ones are skipped; for example, a missing switch view stops the
                // days-ahead, time and consent setup.
                initializeSwitches(activity);
                initializeDaysAhead(activity);
                initializeTimePicker(activity);
                initializeAdConsent(activity, this);
            }
        } catch (Exception e) {
            Log.e("Settings Fragment", "onActivityCreated error " + e.toString());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Settings Fragment", "onCreate called");
        // Without this call onCreateOptionsMenu would not be invoked and the help item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d("Settings Fragment", "onCreateView called");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_alarms, container, false);
    }

    /**
     * A callback to deal with user consent response
     * @param isNonPersonalized true if non personalized, false otherwise
     */
    @Override
    public void onConsentResult(boolean isNonPersonalized) {
        // The switch means personalized ads are allowed, so it is the inverse of the result; for
        // example, isNonPersonalized true leaves it unchecked.
        Log.d("Settings Fragment", "onConsentResult called isNonPersonalized " + isNonPersonalized);
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // Looked up through the activity and null-checked, because the callback can arrive
            // when the view is no longer present.
            SwitchCompat adSwitch = activity.findViewById(R.id.switch_ad_consent);
            if (adSwitch != null)
                adSwitch.setChecked(!isNonPersonalized);
        }
    }

    /**
     * A callback to deal with user consent error response
     * @param reason for failure
     */
    @Override
    public void onError(String reason) {
        // A click toggles the switch by itself, so on failure it is put back to the state held in
        // the static ConsentHelper.nonPersonalizedAds flag.
        Log.d("Settings Fragment", "onError called " + reason);
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            SwitchCompat adSwitch = activity.findViewById(R.id.switch_ad_consent);
            if (adSwitch != null)
                adSwitch.setChecked(!ConsentHelper.nonPersonalizedAds);
        }
    }

    /**
     * open a help dialog when click help
     * @param item clicked
     * @return true means skip other items in menu
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Log.d("Settings Fragment", "onOptionsItemSelected called");
        int id = item.getItemId();
        boolean ret = false;
        // Only the help item is handled. It returns true even if building the dialog failed; other
        // items return false so they can be handled elsewhere.
        if (id == R.id.action_settings_help) {
            if (getActivity() != null) {
                try {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.HelpDialogTheme);
                    // The inflater comes from the application context, not the themed activity.
                    LayoutInflater inflater = (LayoutInflater) getActivity()
                            .getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // A null root is passed because the dialog supplies the parent when the view
                    // is set.
                    @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.help_settings_dialog, null);
                    mBuilder.setView(dialogView);
                    mBuilder.setCancelable(true);
                    // The Close button's click is handled by an AlarmCancelListener given this
                    // fragment.
                    mBuilder.setPositiveButton("Close", new AlarmCancelListener(this));
                    AlertDialog mAlertDialog = mBuilder.create();
                    mAlertDialog.show();
                } catch (Exception e) {
                    Log.d("Settings Fragment", "showHelpMessage error " + e.toString());
                }
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Settings Fragment", "onResume called");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the menu that carries the help item checked in onOptionsItemSelected.
        inflater.inflate(R.menu.settings_option_menu, menu);
    }

    /**
     * initialize the days ahead number picker
     * @param activity of application
     */
    private void initializeDaysAhead(@NonNull final MainActivity activity) {
        Log.d("Settings Fragment", "initializeDaysAhead called");
        ScrollableNumberPicker daysAhead = activity.findViewById(R.id.numberPicker_days_ahead);
        // The same private preferences file is used by every setting on this screen.
        SharedPreferences settings = activity.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
        // Falls back to 5 days when nothing has been saved yet.
        daysAhead.setValue(settings.getInt("ALARM_WATCHLIST_DAYS_AHEAD", 5));
        // Changes to the picker go to an AlarmActivityHolder built with this fragment and the
        // activity.
        daysAhead.setListener(new AlarmActivityHolder(this, activity));
    }

    /**
     * initialize all the day switches as per user preferences
     */
    private void initializeSwitches(@NonNull MainActivity activity) {
        Log.d("Settings Fragment", "initializeSwitches called");
        // Each call passes a view id, a preference key and the default used when the key is
        // absent. Watchlist, expected, watchlist-expected, anticipated and editors default to on;
        // the rest default to off.
        initializeSwitch(activity, R.id.switch_watchlist, "ALARM_WATCHLIST", true);
        initializeSwitch(activity, R.id.switch_priced, "ALARM_PRICED", false);
        initializeSwitch(activity, R.id.switch_filed, "ALARM_FILED", false);
        initializeSwitch(activity, R.id.switch_expected, "ALARM_EXPECTED", true);
        initializeSwitch(activity, R.id.switch_withdrawn, "ALARM_WITHDRAWN", false);

        initializeSwitch(activity, R.id.switch_ahead_expected, "ALARM_WATCHLIST_EXPECTED", true);
        initializeSwitch(activity, R.id.switch_ahead_lockup, "ALARM_WATCHLIST_LOCKUP", false);
        initializeSwitch(activity, R.id.switch_ahead_quiet, "ALARM_WATCHLIST_QUIET", false);

        initializeSwitch(activity, R.id.switch_anticipated, "ALARM_ANTICIPATED", true);

        initializeSwitch(activity, R.id.switch_editors, "ALARM_EDITORS", true);
    }

    /**
     * initialize the notification time as per user preferences
     */
    private void initializeTimePicker(@NonNull final MainActivity activity) {
        Log.d("Settings Fragment", "initializeTimePicker called");
        TimePicker micro = (TimePicker) activity.findViewById(R.id.timePicker_alarm);
        // The picker uses a 24-hour view, so the stored hour is in the range 0 to 23.
        micro.setIs24HourView(true);
        SharedPreferences settings = activity.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
        // Unsaved settings give 15:00; the literal 00 is simply the int 0.
        int hour = settings.getInt("ALARM_HOUR", 15);
        int minute = settings.getInt("ALARM_MINUTE", 00);
        // The values are set before the listener is attached, so loading them does not trigger a
        // write back.
        micro.setCurrentHour(hour);
        micro.setCurrentMinute(minute);
        micro.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minuteOfHour) {
                try {
                    Log.d("Settings Fragment", "Set alarm time H:" + hourOfDay + " M:" + minuteOfHour);
                    // Each change stores both hour and minute; apply() saves asynchronously
                    // without blocking the UI thread.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE).edit();
                    editor.putInt("ALARM_HOUR", hourOfDay);
                    editor.putInt("ALARM_MINUTE", minuteOfHour);
                    editor.apply();
                } catch (Exception e) {
                    Log.e("Settings Fragment", "onTimeChanged unable to save setting " + e.toString());
                }
            }
        });
    }

    /**
     * initialize an individual switch as per user preferences
     * @param setting string key
     * @param defaultValue default to be used if setting doesnt exist
     */
    private void initializeSwitch(@NonNull final MainActivity activity,
                                  int id, final String setting, boolean defaultValue) {
        SharedPreferences settings = activity.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
        // Reads the stored flag, or the caller's default if the key has never been written.
        boolean daySetting = settings.getBoolean(setting, defaultValue);
        SwitchCompat days = (SwitchCompat) activity.findViewById(id);
        // Checked before the listener is attached so the initial state is not saved again.
        days.setChecked(daySetting);
        days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    Log.d("Settings Fragment", "Set alarm for " + setting + " to " + isChecked);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE).edit();
                    // Writes under the same key that was read, so the next visit shows the new
                    // state.
                    editor.putBoolean(setting, isChecked);
                    editor.apply();
                } catch (Exception e) {
                    Log.e("Settings Fragment", "onCheckedChanged unable to save setting " + e.toString());
                }
            }
        });
    }

    /**
     * initialize Ad consent switch as per user preferences
     * Any change trigger's new request for Ad consent
     */
    private void initializeAdConsent(@NonNull final MainActivity activity, final ConsentCallback callback) {
        Log.d("Settings Fragment", "initializeAdConsent called");
        // Both static flags are read once here; later changes to them do not update the visibility
        // set below.
        final boolean adConsent = !ConsentHelper.nonPersonalizedAds;
        final boolean eeaOrAgeUnknown = ConsentHelper.requestLocationInEeaOrUnknown;
        final View adConsentTitle = activity.findViewById(R.id.layout_ad_consent_title);
        final View adConsentLayout = activity.findViewById(R.id.layout_ad_consent);
        // If either view is missing, visibility is left unchanged and no click handler is set.
        if ((adConsentLayout != null) && (adConsentTitle != null)) {
            // The title and the switch row are shown or hidden together.
            adConsentLayout.setVisibility(eeaOrAgeUnknown ? View.VISIBLE : View.GONE);
            adConsentTitle.setVisibility(eeaOrAgeUnknown ? View.VISIBLE : View.GONE);
            if (eeaOrAgeUnknown) {
                SwitchCompat adConsentSwitch = activity.findViewById(R.id.switch_ad_consent);
                adConsentSwitch.setChecked(adConsent);
                // A click listener is used rather than a checked-change listener, so setChecked
                // from the consent callbacks does not start another request.
                adConsentSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Log.d("Settings Fragment", "Change Ad consent is called");
                            ConsentHelper helper = new ConsentHelper(getActivity());
                            // Clears the stored consent information first, so the request that
                            // follows asks the user again.
                            com.google.ads.consent.ConsentInformation.getInstance(getActivity()).reset();
                            // The callback is the fragment passed in, whose onConsentResult or
                            // onError then sets the switch.
                            helper.requestConsent(callback);
                        } catch (Exception e) {
                            Log.e("Settings Fragment", "onCheckedChanged error " + e.toString());
                        }
                    }
                });
            }
        }
    }
}
