package app.data.firestore;

import app.ipo.stocks.list.StockInfo;
import app.trading.callbacks.StockListener;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;
import g.h.e.a0.y;
import g.h.e.a0.z;

import java.util.ArrayList;

/**
 * Builds the top performers list through StockFetcher.parseStock and reports it as
 * GET_TOP_PERFORMERS.
 */
public class TopPerformersCallback implements e<z> {
    public final StockFetcher repository;
    public final StockListener callback;

    public TopPerformersCallback(StockFetcher repository, StockListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(j_2<z> task) {
        StockListener.DataType type = StockListener.DataType.GET_TOP_PERFORMERS;
        int column = SnackbarHelper.NONE;
        if (task.t()) {
            z queryResult = task.p();
            if (queryResult != null) {
                ArrayList<StockInfo> stocksList = new ArrayList<>();
                for (y docSnapshot : queryResult) {
                    // When parseStock returns null, that document is left out of the list.
                    StockInfo stock = StockFetcher.parseStock(repository, docSnapshot, false);
                    if (stock != null) {
                        stocksList.add(stock);
                    }
                }
                callback.onStocksUpdated(type, true, stocksList, null, null);
                return;
            }
            callback.onStocksUpdated(type, true, null, null, null);
            return;
        }

        // The listener hears about the failure first, and then the error from task.o() goes to
        // showQuotaError.
        callback.onStocksUpdated(type, false, null, null, null);

        final Exception ex = task.o();
        StockFetcher.showQuotaError(repository, ex);
    }
}
