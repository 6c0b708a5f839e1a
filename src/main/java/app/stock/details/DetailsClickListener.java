package app.stock.details;

import android.view.View;

/**
 * Opens the SPAC tracker for the stock shown by the details helper. stock must be non-null
 * when clicked.
 */
public class DetailsClickListener implements View.OnClickListener {

    public final IpoDetailsViewHelper detailsHelper;

    public DetailsClickListener(IpoDetailsViewHelper detailsHelper) {
        this.detailsHelper = detailsHelper;
    }

    @Override
    public void onClick(View view) {
        MoreTabsController.openSpacTracker(detailsHelper.activity, detailsHelper.stock.getTargetName(), detailsHelper.stock.name);
    }
}
