package app.data.firestore;

import app.ipo.stocks.list.StockInfo;
import app.trading.callbacks.StockListener;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;
import g.h.e.a0.l_2;
import g.h.e.a0.z;

import java.util.ArrayList;

/**
 * Reads name, status and dealId from each document into a StockInfo and reports the list as
 * GET_TRENDING_LIST.
 */
public class TrendingListCallback implements e<z> {
    public final StockFetcher repository;
    public final StockListener callback;

    @Override
    public void a(j_2<z> task) {
        StockListener.DataType type = StockListener.DataType.GET_TRENDING_LIST;
        int column = SnackbarHelper.NONE;
        // A null result reports true with null. A list reports true even when it is empty.
        if (task.t()) {
            z queryResult = task.p();
            if (queryResult != null) {
                ArrayList<StockInfo> stocksList = new ArrayList<>();
                for (l_2 docSnapshot : queryResult) {
                    try {
                        StockInfo stock = new StockInfo();
                        stock.name = String.valueOf(docSnapshot.c("name"));
                        stock.status = String.valueOf(docSnapshot.c("status"));
                        stock.dealId = String.valueOf(docSnapshot.c("dealId"));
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

        // The listener hears about the failure before the error from task.o() is handed to
        // showQuotaError.
        callback.onStocksUpdated(type, false, null, null, null);

        final Exception ex = task.o();
        StockFetcher.showQuotaError(repository, ex);
    }

    public TrendingListCallback(StockFetcher repository, StockListener callback) {
        this.repository = repository;
        this.callback = callback;
    }
}
