/*
 * Publishes whether the device has a network as a LiveData<Boolean>. While the LiveData is active,
 * onActive reads the active network and registers a callback whose onAvailable and onLost feed
 * setConnected. onInactive unregisters that same callback. setConnected compares each report
 * against a static ConnectionState before calling setValue, so that state is shared by every
 * instance of this class.
 */
package app.trading;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.lifecycle.LiveData;

public class ConnectivityLiveData extends LiveData<Boolean> {
    public final Context context;
    /**
     * Because it is static, a change recorded by one instance alters what any other instance's
     * setConnected treats as the current state.
     */
    public static ConnectionState state = ConnectionState.unknown;
    public final ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback = null;

    public ConnectivityLiveData(final Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // One callback is created per instance, so onActive and onInactive register and unregister
        // the same object.
        networkCallback = new ConnectivityCallback(this);
    }

    public static class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        public final ConnectivityLiveData owner;

        public ConnectivityCallback(ConnectivityLiveData owner) {
            this.owner = owner;
        }

        @Override
        public void onAvailable(Network network) {
            owner.setConnected(true);
        }

        @Override
        public void onLost(Network network) {
            owner.setConnected(false);
        }
    }

    // Starts listening for network changes.
    @Override
    public void onActive() {
        setConnected(isNetworkConnected());
        // From API 24 the callback follows the system default network. Older versions listen to
        // any network that has cellular or Wi-Fi transport.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            NetworkRequest.Builder builder = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        }
    }

    // Stops listening for network changes.
    @Override
    public void onInactive() {
        // Must pair with onActive(); unregistering a callback that is not registered throws
        // IllegalArgumentException.
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    public final boolean isNetworkConnected() {
        boolean result = false;
        // A null manager or no active network both give false; a network that is still connecting
        // counts as connected.
        if (connectivityManager != null) {
            final NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                result = true;
            }
        }
        return result;
    }


    public final void setConnected(boolean connected) {
        if (connected) {
            if (state != ConnectionState.disconnected) return;
            state = ConnectionState.connected;
            setValue(true);
        } else {
            // A false report is dropped when the state is already disconnected, so repeated onLost
            // calls publish false only once.
            if (state == ConnectionState.disconnected) return;
            state = ConnectionState.disconnected;
            setValue(false);
        }
    }

    public enum ConnectionState {
        /**
         * unknown is the starting value, before any report has arrived.
         */
        unknown, connected, disconnected
    }
}
