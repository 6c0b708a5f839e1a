/*
 * Click handler that switches the category info screen to the one-year period, first updating the
 * index description and then drawing the index chart for it.
 */
package app.category;

import android.view.View;

import com.drametor.dorravex.category.CategoryInfoActivity;

import app.category.Category.Period;

public class OneYearClickListener implements View.OnClickListener {
    public final CategoryInfoActivity activity;

    public OneYearClickListener(CategoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Period newPeriod = Period.oneYear;
        activity.showIndexDescription(newPeriod);
        activity.drawIndexChart(newPeriod);
    }
}
