/*
 * Click handler that starts WebBrowserActivity with PROVIDER_URL in the "url" extra, the same
 * extra VideoAdapter uses for videos. It does nothing when built without an activity.
 */
package app.trading;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drametor.dorravex.WebBrowserActivity;

/**
 * Opens the chart widgets' provider (TradingView), whose attribution the stock tabs show under
 * its widgets, in the in-app browser.
 */
public class CopyrightLinkListener implements View.OnClickListener {

    public static final String PROVIDER_URL = "https://www.tradingview.com/";

    public final Activity activity;

    public CopyrightLinkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity == null) {
            return;
        }
        // The intent is built with the application context but started from the activity, which is
        // what lets it start without a new-task flag.
        Intent intent = new Intent(activity.getApplicationContext(), WebBrowserActivity.class);
        intent.putExtra("url", PROVIDER_URL);
        activity.startActivity(intent);
    }
}
