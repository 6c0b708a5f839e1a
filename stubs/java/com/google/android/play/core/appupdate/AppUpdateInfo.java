// Stand-in for Play Core's AppUpdateInfo.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

/** What the update service knows: availability, install status, and which update types are allowed. */
public class AppUpdateInfo {
    private final String packageName;
    private final int availability;
    private final int installStatus;

    AppUpdateInfo(String packageName, int availability, int installStatus) {
        this.packageName = packageName;
        this.availability = availability;
        this.installStatus = installStatus;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return availability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** No update type is allowed unless an update is available. */
    public boolean isUpdateTypeAllowed(int updateType) {
        // updateType is ignored here; the library answers for each update type separately.
        return availability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
