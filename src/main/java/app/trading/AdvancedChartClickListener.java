/*
 * Opens the advanced chart for one symbol. On click it fetches the advanced-chart HTML template
 * from TradingViewManager, puts the symbol into it and passes the page to WebBrowserActivity as
 * the "html" extra.
 */
package app.trading;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drametor.dorravex.WebBrowserActivity;

public class AdvancedChartClickListener implements View.OnClickListener {

    public final String symbol;
    public final Activity activity;

    public AdvancedChartClickListener(String symbol, Activity activity) {
        this.symbol = symbol;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String html = TradingViewManager.getWidgetHtml(TradingViewManager.ChartType.advancedChart);
        // If there is no template, nothing opens and the click is ignored.
        if (html == null)
            return;

        // String.replace swaps every occurrence of the marker, so each place the template uses it
        // gets the symbol.
        html = html.replace("X-XXX-X", symbol);

        Intent intent = new Intent(activity.getApplicationContext(), WebBrowserActivity.class);
        intent.putExtra("html", html);
        activity.startActivity(intent);
    }
}
