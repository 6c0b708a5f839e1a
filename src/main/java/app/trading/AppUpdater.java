/*
 * Checks Google Play for an app update as soon as an AppUpdater is built, and reacts on the main
 * thread once the update info arrives. onSuccess picks one path: resume an update already in
 * progress, offer a restart snackbar when a download has finished, or, for an available update,
 * start the immediate flow or else show a snackbar whose UPDATE action reaches startUpdateFlow in
 * flexible mode. RestartClickListener finishes a downloaded update through the shared
 * updateManager.
 */
package app.trading;

import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

/**
 * Implements the untyped OnSuccessListener, so the result arrives as Object and onSuccess casts it
 * to AppUpdateInfo.
 */
public class AppUpdater implements OnSuccessListener {
    public final MainActivity activity;
    public AppUpdateManager updateManager;
    public AppUpdater(MainActivity activity) {
        this.activity = activity;
        // With no application context the constructor returns before updateManager is created or
        // any request is sent, so onSuccess never runs and updateManager stays null.
        if (this.activity.getApplicationContext() == null) return;

        // Creates instance of the manager.
        updateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
        // Requests the update info and listens for the result.
        Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
        // Delivering on MAIN_THREAD lets onSuccess build and show snackbars directly.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, AppUpdater.this);
    }

    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        // Order matters: an in-progress developer-triggered update wins, then a finished download,
        // and only after that is UPDATE_AVAILABLE required, so a downloaded update still gets its
        // restart prompt.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // If an in-app update is already running, resume the update.
            startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE);
            return;
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.
            if (this.activity == null) return;
            Snackbar snackbar = Snackbar.make(this.activity.findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", new RestartClickListener(AppUpdater.this));
            // Despite the name, getColor returns the resolved ARGB value, which is what
            // setTextColor takes.
            int colorId = this.activity.getResources().getColor(R.color.colorAccent);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(colorId);
            snackbar.show();
            return;
        } else if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            // Skip if no update is available
            return;
        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            // Request an immediate update
            startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE);
            return;
        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // Request a flexible update
            if (this.activity == null) return;
            // The captured appUpdateInfo travels with the listener, so a tap can start the
            // flexible flow after onSuccess has returned.
            Snackbar snackbar = Snackbar.make(this.activity.findViewById(android.R.id.content), "A new update is available.", Snackbar.LENGTH_LONG);
            snackbar.setAction("UPDATE", new UpdateClickListener(this, appUpdateInfo));
            snackbar.show();
        }
    }

    public final void startUpdateFlow(AppUpdateInfo info, int updateMode) {
        if (activity == null) return;

        Context ctx = activity.getApplicationContext();
        // The logged "flexible" flag is the negation of skipConfirmation: IMMEDIATE logs false,
        // FLEXIBLE logs true.
        boolean skipConfirmation = (updateMode != AppUpdateType.FLEXIBLE);
        if (ctx != null) {
            Bundle params = new Bundle();
            params.putBoolean("flexible", !skipConfirmation);
            FirebaseAnalytics.getInstance(ctx).logEvent("ipo_update_started", params);
        }

        final AppUpdateInfo inf = info;
        final int updMode = updateMode;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 1234 is the request code under which the activity receives the flow's
                    // result.
                    updateManager.startUpdateFlowForResult(inf, updMode, activity, 1234);
                } catch (IntentSender.SendIntentException e) {
                }
            }
        }).start();
    }
}
