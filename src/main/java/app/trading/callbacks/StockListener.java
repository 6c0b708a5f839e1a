/*
 * All stock answers share one method, so implementers switch on dataType to know which of stocks,
 * stock and analysisData to read.
 */
package app.trading.callbacks;

import java.util.List;

import app.chart.AnalysisData;
import app.ipo.stocks.list.StockInfo;

/**
 * Receives the answers of the Firestore stock reader (StockFetcher) and of the watchlist
 * listeners. Each answer names its request type; only the arguments that request fills are
 * non-null.
 */
public interface StockListener {

    enum DataType {
        GET_STOCKS_BY_DATE,
        GET_STOCK_BY_NAME_OR_DEAL_ID,
        GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS,
        GET_STOCK_EXTRA_INFO_BY_NAME_AND_STATUS,
        GET_QUOTE,
        GET_WATCHLIST,
        ADD_TO_WATCHLIST,
        REMOVE_FROM_WATCHLIST,
        GET_TRENDING_LIST,
        GET_TOP_PERFORMERS,
        // handled by StockInfoActivity and StockList, sent by nothing
        IS_IN_WATCHLIST,
        /**
         * updateRow is spelled in camel case, unlike the other constants; any lookup by name, such
         * as valueOf, needs that exact spelling.
         */
        updateRow
    }

    /**
     * success tells a failed request apart from one that worked, whichever arguments it fills.
     */
    void onStocksUpdated(DataType dataType, boolean success, List<StockInfo> stocks, StockInfo stock,
            AnalysisData analysisData);
}
