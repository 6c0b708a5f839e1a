// Stand-in for Play Core's AppUpdateManager: there is no store here, so no update is ever available.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    /** The info for this app: no update available, nothing being installed. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        // This always reports that no update is available and never asks the Play Store, unlike
        // the library.
        return Task.forResult(new AppUpdateInfo(context.getPackageName(), UpdateAvailability.UPDATE_NOT_AVAILABLE,
                InstallStatus.UNKNOWN));
    }

    /** Starts an update flow when the info allows the type; returns whether one was started (never here). */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // No flow is ever launched; the result is only the allowed check.
        return info != null && info.isUpdateTypeAllowed(updateType);
    }

    /** Installs a downloaded update; with none downloaded, the task fails. */
    public Task<Void> completeUpdate() {
        return Task.forException(new IllegalStateException("No downloaded update to install."));
    }
}
