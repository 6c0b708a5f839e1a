/*
 * LiveData observer for connectivity on the main screen: a true value recreates the whole
 * activity, rebuilding its views, while false shows a long network-lost Snackbar.
 */
package app.ui.listener;

import com.google.android.material.snackbar.Snackbar;
import androidx.lifecycle.Observer;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

public class NetworkStatusListener implements Observer {
    public final MainActivity activity;

    public NetworkStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The value is cast straight to Boolean, so the observed data must hold Booleans.
        Boolean isConnected = (Boolean) o;
        if (isConnected) {
            activity.recreate();
        } else {
            String networkLost = activity.getResources().getString(R.string.snackbar_network_lost);
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), networkLost, Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();
        }
    }
}
