/*
 * Receives chart callbacks for the stock analysis panel and logs each call under one fixed tag. A
 * failure of the technical-summary chart or the shares chart switches the panel to its empty
 * state. Errors from other chart types, and every finished load, are only logged.
 */
package app.stock.details;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drametor.dorravex.R;
import com.drametor.dorravex.utilities.LockableScrollView;

import app.ipo.stocks.list.StockInfo;
import app.trading.TradingViewManager;
import app.ipo.stocks.trading.callbacks.ChartCallback;

import app.util.format.StringFormatter;

public class TradingViewLoadListener implements ChartCallback {

    public final Activity activity;
    public final View view;
    public final StockInfo stock;

    public TradingViewLoadListener(Activity activity, View view, StockInfo stockInfo) {
        this.activity = activity;
        this.view = view;
        this.stock = stockInfo;
    }

    @Override
    public void onLoadingError(TradingViewManager.ChartType chartType, String errorMessage) {
        Log.d("AnalysisTabsFragment", StringFormatter.newBuilder("onLoadingError called for ")
                .append(chartType.name()).toString());
        Log.d("AnalysisTabsFragment", "Error " + errorMessage);
        // A failure of either one of these two charts is enough to empty the whole panel.
        if (chartType.equals(TradingViewManager.ChartType.technicalSummary) || chartType.equals(TradingViewManager.ChartType.sharesChart)) {
            displayEmptyAnalysis(true);
        }
    }

    @Override
    public void onLoadingFinished(TradingViewManager.ChartType chartType) {
        Log.d("AnalysisTabsFragment", StringFormatter.newBuilder("onLoadingFinished called for ").append(chartType.name())
                .toString());
    }

    /**
     * The progress bar is hidden for both flag values; true shows the empty message and hides the
     * scroll view, and false does the opposite. All three views must exist in view, since none is
     * null-checked.
     */
    public final void displayEmptyAnalysis(boolean display) {
        Log.d("AnalysisTabsFragment", "displayEmptyAnalysis called with " + display);
        // hide progress bar
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar_spac_stock_tradingView);
        progressBar.setVisibility(View.GONE);
        // show or hide scroll view
        ((LockableScrollView) view.findViewById(R.id.scrollView_stock_info_tradingView)).setVisibility(display ? View.GONE : View.VISIBLE);
        // show or hide empty message
        ((TextView) view.findViewById(R.id.textView_stock_info_tradingView_empty_data)).setVisibility(display ? View.VISIBLE : View.GONE);
    }

}
