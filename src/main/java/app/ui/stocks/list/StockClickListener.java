/*
 * Click handler for a stock row. It opens StockInfoActivity for the row's item, or shows a sign-in
 * prompt when no user is signed in.
 */
package app.ui.stocks.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drametor.dorravex.stocks.StockInfoActivity;

import app.auth.AuthManager;
import app.ipo.stocks.list.StockInfo;

public class StockClickListener implements View.OnClickListener {
    public final EventLoader key;
    public final EventLoader.Item item;
    public StockClickListener(EventLoader k, EventLoader.Item i) {
        key = k;
        item = i;
    }

    @Override
    public void onClick(View v) {
        // Rows whose name counts as missing ignore clicks.
        if (StockInfo.isMissing(item.name)) {
            return;
        }
        // The view's context must be an Activity, or this cast throws.
        Activity activity = (Activity) v.getContext();
        String symbol = item.symbol;
        String name = item.name;
        String status = item.status;
        if (activity != null) {
            // A signed-out user gets a long snackbar on the content view instead of the details
            // screen.
            if (AuthManager.getCurrentUser() == null) {
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                        "Sign in to access IPO details", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
            } else {
                // Passes the item's name, symbol and status as string extras under matching keys.
                Intent intent = new Intent(activity.getApplicationContext(), StockInfoActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("symbol", symbol);
                intent.putExtra("status", status);
                activity.startActivity(intent);
            }
        }
    }
}
