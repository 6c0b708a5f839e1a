/*
 * Reports a finished watchlist addition to an optional StockListener as ADD_TO_WATCHLIST, with the
 * task's success flag and no stock data. A null listener makes the completion a no-op, and a
 * failure shows no snackbar.
 */
package app.data.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.trading.callbacks.StockListener;

public class WatchlistAddListener implements OnCompleteListener<Void> {

    public final StockListener callback;

    public WatchlistAddListener(StockListener callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            if (callback != null) {
                callback.onStocksUpdated(StockListener.DataType.ADD_TO_WATCHLIST, true, null, null, null);
            }
        } else {
            if (callback != null) {
                callback.onStocksUpdated(StockListener.DataType.ADD_TO_WATCHLIST, false, null, null, null);
            }
        }
    }
}
