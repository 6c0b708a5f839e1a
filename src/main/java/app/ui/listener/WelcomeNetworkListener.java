/*
 * Connectivity observer for the welcome screen that only reports loss, with a long Snackbar;
 * unlike the main screen's observer it neither recreates the activity nor does anything when the
 * connection returns.
 */
package app.ui.listener;

import com.google.android.material.snackbar.Snackbar;
import androidx.lifecycle.Observer;
import com.drametor.dorravex.R;
import com.drametor.dorravex.WelcomeScreenActivity;

public class WelcomeNetworkListener implements Observer {
    public final WelcomeScreenActivity activity;

    public WelcomeNetworkListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean isConnected = (Boolean) o;

        if (!isConnected) {
            String networkLost = activity.getResources().getString(R.string.snackbar_network_lost);
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), networkLost, Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();
        }
    }
}
