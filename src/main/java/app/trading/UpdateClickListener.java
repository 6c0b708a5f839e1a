/*
 * Starts the flexible Play update flow through the given AppUpdater when the snackbar action is
 * tapped, using the AppUpdateInfo captured when that snackbar was built.
 */
package app.trading;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

public class UpdateClickListener implements View.OnClickListener {
    public final AppUpdater updater;
    public final AppUpdateInfo updateInfo;
    public UpdateClickListener(AppUpdater updater, AppUpdateInfo info) {
        this.updater = updater;
        this.updateInfo = info;
    }

    @Override
    public void onClick(View v) {
        updater.startUpdateFlow(updateInfo, AppUpdateType.FLEXIBLE);
    }
}
