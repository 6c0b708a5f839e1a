/*
 * Two outcomes per widget load, each tagged with the ChartType so one callback can serve several
 * charts.
 */
package app.ipo.stocks.trading.callbacks;

import app.trading.TradingViewManager;

/**
 * Hears whether a TradingView web widget finished loading or failed.
 */
public interface ChartCallback {

    void onLoadingError(TradingViewManager.ChartType chartType, String errorMessage);

    void onLoadingFinished(TradingViewManager.ChartType chartType);
}
