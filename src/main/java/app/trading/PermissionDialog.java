/*
 * Holds the opening activity twice, as activity and as context, and gets its callback only by
 * testing whether that activity implements PermissionCallback. getPermissionRequest queries
 * PowerManager to decide whether asking is needed, and buildSettingsIntent gives the intent to
 * show. Nothing here starts an activity or reports a result.
 */
package app.trading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import app.trading.callbacks.PermissionCallback;

/**
 * Asks the user to let the app run in the background, that is to leave it out of battery
 * optimisation, so the scheduled IPO checks keep running. The activity that opens it is its
 * context and, when it implements PermissionCallback, hears the outcome.
 */
public class PermissionDialog {

    public final Context context;
    public final Activity activity;
    public final PermissionCallback callback;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
        this.context = activity;
        // An activity that does not implement PermissionCallback leaves callback null.
        this.callback = activity instanceof PermissionCallback ? (PermissionCallback) activity : null;
    }

    /**
     * What must be asked for: the settings action that lifts battery optimisation for the app.
     * Null when there is nothing to ask, because the app is already left out or the system
     * (before Android 6) has no such optimisation.
     */
    public String getPermissionRequest() {
        // isIgnoringBatteryOptimizations exists only from API 23 (M), so older systems return null
        // before it is called.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service is treated like an app that is already left out: there is
        // nothing to ask.
        if (powerManager == null || powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
            return null;
        }
        return Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS;
    }

    /**
     * The system screen where the user takes the app out of battery optimisation.
     */
    public Intent buildSettingsIntent() {
        // Opens the system's general list of battery optimisation settings rather than a request
        // for this app alone, so no package needs to be named.
        return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
    }
}
