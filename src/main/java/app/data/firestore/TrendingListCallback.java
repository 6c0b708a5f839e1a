/*
 * Converts a completed Firestore query into a trending list of StockInfo items and reports it
 * under GET_TRENDING_LIST through StockListener.onStocksUpdated, always with the last two
 * arguments null. Only the name, status and dealId of each document are read; documents that throw
 * during conversion are skipped. The listener gets true with the list, true with null when the
 * result is null, or false with null on failure.
 */
package app.data.firestore;

import app.ipo.stocks.list.StockInfo;
import app.trading.callbacks.StockListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class TrendingListCallback implements OnCompleteListener<QuerySnapshot> {
    /**
     * Used only to report the failure through showQuotaError.
     */
    public final StockFetcher repository;
    public final StockListener callback;

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        StockListener.DataType type = StockListener.DataType.GET_TRENDING_LIST;
        int column = SnackbarHelper.NONE;
        if (task.isSuccessful()) {
            QuerySnapshot queryResult = task.getResult();
            if (queryResult != null) {
                ArrayList<StockInfo> stocksList = new ArrayList<>();
                for (DocumentSnapshot docSnapshot : queryResult) {
                    try {
                        StockInfo stock = new StockInfo();
                        // String.valueOf makes an absent field the text "null", so these three
                        // fields are never null.
                        stock.name = String.valueOf(docSnapshot.get("name"));
                        stock.status = String.valueOf(docSnapshot.get("status"));
                        stock.dealId = String.valueOf(docSnapshot.get("dealId"));
                        stocksList.add(stock);
                    } catch (Exception ex) {
                        column = SnackbarHelper.NONE;
                    }
                }
                callback.onStocksUpdated(type, true, stocksList, null, null);
                return;
            }
            callback.onStocksUpdated(type, true, null, null, null);
            return;
        }

        // The listener hears about the failure before the error from task.getException() is handed to
        // showQuotaError.
        callback.onStocksUpdated(type, false, null, null, null);

        final Exception ex = task.getException();
        StockFetcher.showQuotaError(repository, ex);
    }

    public TrendingListCallback(StockFetcher repository, StockListener callback) {
        this.repository = repository;
        this.callback = callback;
    }
}
