/*
 * Opens WebBrowserActivity with the stock's getClosingDate() value as its url extra, once the
 * helper's activity exists and the value is not missing.
 */
package app.stock.details;

import android.content.Intent;
import android.view.View;

import com.drametor.dorravex.WebBrowserActivity;

import app.ipo.stocks.list.StockInfo;

public class OpenWebClickListener implements View.OnClickListener {
    public final CategoryLinkHelper helper;

    public OpenWebClickListener(final CategoryLinkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(final View view) {
        if (helper.activity == null) {
            return;
        }

        // A missing value, per StockInfo.isMissing, makes the click do nothing.
        if (StockInfo.isMissing(helper.item.getClosingDate())) {
            return;
        }

        final Intent intent;
        intent = new Intent(helper.activity.getApplicationContext(), WebBrowserActivity.class);
        intent.putExtra("url", helper.item.getClosingDate());
        helper.activity.startActivity(intent);
    }
}
