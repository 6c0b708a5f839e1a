/*
 * On click, opens the SPAC tracker using the controller's activity and its stock's target name and
 * name, read at click time, so presenter.stock must be set by then.
 */
package app.stock.details;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {

    public final MoreTabsController presenter;

    public RefreshClickListener(MoreTabsController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        MoreTabsController.openSpacTracker(presenter.activity, presenter.stock.getTargetName(), presenter.stock.name);
    }
}
