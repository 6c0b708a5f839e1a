package app.trading;

import android.view.View;

/**
 * Installs a flexible update that has finished downloading; Play then restarts the app.
 */
public class RestartClickListener implements View.OnClickListener {
    public final AppUpdater updater;
    public RestartClickListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        // Triggers the completion of the update of the app for the flexible flow.
        updater.updateManager.completeUpdate();
    }
}
