/*
 * Receives chart callbacks for the IPO details screen and shows or hides its sections inside the
 * given root view. Each displayEmpty method takes one flag: true sets that section's views to GONE
 * and false sets them to VISIBLE. Most of them return early on a null root view and skip any child
 * view that is not found. A load error for the single-quote chart hides the quote container;
 * errors for other chart types and finished loads change nothing. DetailsClickListener reads
 * activity and stock from this helper.
 */
package app.stock.details;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drametor.dorravex.R;

import app.ipo.stocks.list.StockInfo;
import app.trading.TradingViewManager;
import app.ipo.stocks.trading.callbacks.ChartCallback;

/**
 * Toggles the visibility of the ipo details sections
 */
public class IpoDetailsViewHelper implements ChartCallback {

    public final Activity activity;
    public final View view;
    /**
     * Not final, so it can be replaced after construction; DetailsClickListener reads it at click
     * time and needs it to be non-null then.
     */
    public StockInfo stock;

    public IpoDetailsViewHelper(Activity activity, View view, StockInfo stockInfo) {
        this.activity = activity;
        this.view = view;
        this.stock = stockInfo;
    }

    @Override
    public void onLoadingError(TradingViewManager.ChartType chartType, String errorMessage) {
        // Only the single-quote chart has a section here, so errors for every other chart type are
        // ignored.
        if (chartType.equals(TradingViewManager.ChartType.singleQuote)) {
            displayEmptyQuote(true);
        }
    }

    @Override
    public void onLoadingFinished(TradingViewManager.ChartType chartType) {

    }

    /**
     * true hides both the status title and the status list; false shows both.
     */
    public final void displayEmptyStatus(boolean showProgress) {
        if (view == null) {
            return;
        }
        TextView title = (TextView) view.findViewById(R.id.textView_ipo_details_status_title);
        if (title != null) {
            title.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
        LinearLayout list = (LinearLayout) view.findViewById(R.id.linearLayout_ipo_details_status);
        if (list != null) {
            list.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The progress bar follows the same flag as the container, so true hides both and false shows
     * both.
     */
    public final void displayEmptyQuietPeriod(boolean showProgress) {
        if (view == null) {
            return;
        }
        LinearLayout container = (LinearLayout) view.findViewById(R.id.linearLayout_stock_info_ipo_quiet);
        if (container != null) {
            container.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_ipo_details_quiet);
        if (progressBar != null) {
            progressBar.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
    }

    public final void displayEmptyLockup(boolean showProgress) {
        if (view == null) {
            return;
        }
        LinearLayout container = (LinearLayout) view.findViewById(R.id.linearLayout_stock_info_ipo_lockup);
        if (container != null) {
            container.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_ipo_details_lockup);
        if (progressBar != null) {
            progressBar.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Covers the combined lockup and quiet-period container that wraps the two sections above.
     */
    public final void displayEmptyPeriods(boolean showProgress) {
        if (view == null) {
            return;
        }
        LinearLayout container = (LinearLayout) view.findViewById(R.id.linearLayout_stock_info_ipo_lockup_quiet);
        if (container != null) {
            container.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
    }

    public final void displayEmptySpacStage(boolean showProgress) {
        if (view == null) {
            return;
        }
        TextView title = (TextView) view.findViewById(R.id.textView_ipo_details_spac_stage_title);
        if (title != null) {
            title.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
        LinearLayout list = (LinearLayout) view.findViewById(R.id.linearLayout_spac_stage);
        if (list != null) {
            list.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Unlike the methods above, it checks neither view nor the two children for null, so all three
     * must exist when it is called.
     */
    public final void displayEmptyExperts(boolean showProgress) {
        ((TextView) view.findViewById(R.id.textView_ipo_details_experts_title)).setVisibility(showProgress ? View.GONE : View.VISIBLE);
        ((LinearLayout) view.findViewById(R.id.linearLayout_ipo_details_experts)).setVisibility(showProgress ? View.GONE : View.VISIBLE);
    }

    /**
     * view must be non-null here; only a missing quote container is tolerated.
     */
    public final void displayEmptyQuote(boolean showProgress) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.container_single_quote);
        if (layout == null) {
            return;
        }
        layout.setVisibility(showProgress ? View.GONE : View.VISIBLE);
    }

    public String[] statusLabels = {"Private", "Filed", "Expected", "Priced"};
    public String[] stageLabels = {"Ipo", "Seeking", "Active", "Completed"};
}
