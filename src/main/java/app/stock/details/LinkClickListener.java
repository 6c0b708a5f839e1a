/*
 * On click, passes the controller and the URL fixed at construction to MoreTabsController.openUrl;
 * the clicked view is not used.
 */
package app.stock.details;

import android.view.View;

public class LinkClickListener implements View.OnClickListener {

    public final MoreTabsController presenter;
    public final String url;

    public LinkClickListener(MoreTabsController presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        MoreTabsController.openUrl(presenter, url);
    }
}
