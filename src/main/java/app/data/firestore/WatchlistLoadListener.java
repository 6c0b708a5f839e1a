/*
 * Starts loading the watchlist stocks once the user's document has been read. The names in its
 * watchlist field go to the StockFetcher, which resolves them one at a time and reports
 * GET_WATCHLIST to the callback when done. Every other outcome reports GET_WATCHLIST as failed
 * straight away.
 */
package app.data.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.trading.callbacks.StockListener;

import java.util.ArrayList;
import java.util.List;

public class WatchlistLoadListener implements OnCompleteListener<DocumentSnapshot> {

    public final StockFetcher stockFetcher;
    public final StockListener callback;

    public WatchlistLoadListener(StockFetcher stockFetcher, StockListener callback) {
        this.stockFetcher = stockFetcher;
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot doc = task.getResult();
            if (doc != null && doc.exists()) {
                try {
                    // The element type isn't checked at runtime. A watchlist field that isn't a
                    // list throws ClassCastException, which the catch below reports as a failure.
                    List<String> watchlist = (List<String>) doc.get("watchlist");
                    if (watchlist != null && !watchlist.isEmpty()) {
                        // walk the watchlist from the last entry down to the first
                        stockFetcher.watchlistIndex = watchlist.size() - 1;
                        // All walk fields must be set before fetchAllStatuses, because the fetcher
                        // reads watchlistNames, watchlistStocks and watchlistCallback when each
                        // name's round ends. A fresh list also drops stocks from any earlier load.
                        stockFetcher.watchlistCallback = callback;
                        stockFetcher.watchlistStocks = new ArrayList<>();
                        stockFetcher.watchlistNames = watchlist;
                        stockFetcher.fetchAllStatuses(stockFetcher, watchlist.get(stockFetcher.watchlistIndex));
                    } else {
                        // An absent or empty watchlist reports failure rather than an empty list.
                        callback.onStocksUpdated(StockListener.DataType.GET_WATCHLIST, false, null, null, null);
                    }
                } catch (Exception e) {
                    callback.onStocksUpdated(StockListener.DataType.GET_WATCHLIST, false, null, null, null);
                }
            } else {
                callback.onStocksUpdated(StockListener.DataType.GET_WATCHLIST, false, null, null, null);
            }
        } else {
            // Only a failed read shows the quota snackbar, which uses the fetcher's activity.
            callback.onStocksUpdated(StockListener.DataType.GET_WATCHLIST, false, null, null, null);
            StockFetcher.showQuotaError(stockFetcher, task.getException());
        }
    }
}
