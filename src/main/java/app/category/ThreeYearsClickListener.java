/*
 * Click handler for the three-year period: it asks the category info screen to show the index
 * description and then redraw the index chart for that period.
 */
package app.category;

import android.view.View;

import com.drametor.dorravex.category.CategoryInfoActivity;

import app.category.Category.Period;

public class ThreeYearsClickListener implements View.OnClickListener {
    public final CategoryInfoActivity activity;

    public ThreeYearsClickListener(CategoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Period newPeriod = Period.threeYears;
        activity.showIndexDescription(newPeriod);
        activity.drawIndexChart(newPeriod);
    }
}
