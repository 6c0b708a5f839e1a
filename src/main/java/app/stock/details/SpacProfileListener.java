/*
 * Receives chart callbacks for the SPAC profile analysis panel. A load error for any chart type
 * switches the panel to its empty state, and finished loads change nothing.
 */
package app.stock.details;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drametor.dorravex.R;
import com.drametor.dorravex.utilities.LockableScrollView;

import app.ipo.stocks.list.StockInfo;
import app.trading.TradingViewManager;
import app.ipo.stocks.trading.callbacks.ChartCallback;

public class SpacProfileListener implements ChartCallback {

    public final View view;
    public StockInfo stock;
    public final Activity activity;

    public SpacProfileListener(Activity activity, View view, StockInfo stockInfo) {
        this.view = view;
        this.stock = stockInfo;
        this.activity = activity;
    }

    @Override
    public void onLoadingFinished(TradingViewManager.ChartType chartType) {

    }

    @Override
    public void onLoadingError(TradingViewManager.ChartType chartType, String errorMessage) {
        displayEmptyAnalysis(true);
    }

    /**
     * true shows the empty message and hides both the progress bar and the scroll view; false
     * reverses all three, which makes the progress bar visible again. None of the three views is
     * null-checked, so each must exist in view.
     */
    public final void displayEmptyAnalysis(boolean display) {
        // hide progress bar
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar_spac_profile_tradingView);
        progressBar.setVisibility(display ? View.GONE : View.VISIBLE);
        // show or hide scroll view
        ((LockableScrollView) view.findViewById(R.id.scrollView_spac_profile_tradingView)).setVisibility(display ? View.GONE : View.VISIBLE);
        // show or hide empty message
        ((TextView) view.findViewById(R.id.textView_spac_profile_tradingView_empty_data)).setVisibility(display ? View.VISIBLE : View.GONE);
    }
}
