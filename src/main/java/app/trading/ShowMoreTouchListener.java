/*
 * Detects a short tap on the chart and switches the chart's height between 600 dp and 300 dp,
 * reloading the WebView each time. It stores the press time in the manager's timestamp field and
 * flips the manager's ready flag, so the state persists on the manager between events.
 */
package app.trading;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class ShowMoreTouchListener implements View.OnTouchListener {
    public final TradingViewManager manager;
    public final View container;
    public final WebView webView;

    public ShowMoreTouchListener(TradingViewManager manager, View container, WebView webView) {
        this.manager = manager;
        this.container = container;
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                manager.timestamp = event.getEventTime();
                Log.d("TradingViewManager", "showMoreOnClick on action down");
                break;
            case MotionEvent.ACTION_UP:
                Log.d("TradingViewManager", "showMoreOnClick on action up");
                Log.d("TradingViewManager", "showMoreOnClick on duration "+(event.getEventTime() - manager.timestamp));
                // A press held longer than 200 ms is not a tap. For example, down at 1000 and up
                // at 1150 lasts 150 and switches the height, while up at 1250 does nothing.
                if(event.getEventTime() - manager.timestamp > 200){
                    break;
                }
                Log.d("TradingViewManager", "showMoreOnClick on click detected");

                if(manager.activity == null || container == null || webView == null){
                    break;
                }
                // When ready is false the height is 600 and ready then becomes true, so the next
                // tap gives 300, and the two alternate.
                int h = 600;
                if(manager.ready){
                    h = 300;
                }
                TradingViewManager.setHeightDp(manager.activity, container, h);
                TradingViewManager.setHeightDp(manager.activity, webView, h);
                webView.reload();

                // After a reset, an up event with no new down is measured from 0, which gives a
                // large duration, so it cannot switch the height again.
                manager.timestamp = 0;
                manager.ready = !manager.ready;
                break;
        }
        // Returning false lets the touch also reach the view's other handlers.
        return false;
    }
}
