/*
 * Turns a completed Firestore query into StockInfo items under GET_TOP_PERFORMERS, handing each
 * document's parsing to StockFetcher.parseStock with the held repository, and reports them through
 * StockListener.onStocksUpdated with the last two arguments null.
 */
package app.data.firestore;

import app.ipo.stocks.list.StockInfo;
import app.trading.callbacks.StockListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class TopPerformersCallback implements OnCompleteListener<QuerySnapshot> {
    /**
     * Shared with parseStock for every document and with showQuotaError on failure.
     */
    public final StockFetcher repository;
    public final StockListener callback;

    public TopPerformersCallback(StockFetcher repository, StockListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        StockListener.DataType type = StockListener.DataType.GET_TOP_PERFORMERS;
        int column = SnackbarHelper.NONE;
        if (task.isSuccessful()) {
            QuerySnapshot queryResult = task.getResult();
            if (queryResult != null) {
                ArrayList<StockInfo> stocksList = new ArrayList<>();
                for (QueryDocumentSnapshot docSnapshot : queryResult) {
                    StockInfo stock = StockFetcher.parseStock(repository, docSnapshot, false);
                    // Documents for which parseStock returns null are dropped, so the list can be
                    // shorter than the query result.
                    if (stock != null) {
                        stocksList.add(stock);
                    }
                }
                // With no matching documents the list is empty, not null.
                callback.onStocksUpdated(type, true, stocksList, null, null);
                return;
            }
            callback.onStocksUpdated(type, true, null, null, null);
            return;
        }

        // The listener hears about the failure first, and then the error from task.getException() goes to
        // showQuotaError.
        callback.onStocksUpdated(type, false, null, null, null);

        final Exception ex = task.getException();
        StockFetcher.showQuotaError(repository, ex);
    }
}
