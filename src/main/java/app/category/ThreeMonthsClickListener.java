/*
 * Click handler that puts the category screen on the three-month period: the index description is
 * updated first, then the index chart is redrawn for that period.
 */
package app.category;

import android.view.View;

import com.drametor.dorravex.category.CategoryInfoActivity;

public class ThreeMonthsClickListener implements View.OnClickListener {

    public final CategoryInfoActivity activity;

    public ThreeMonthsClickListener(CategoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showIndexDescription(Category.Period.threeMonths);
        activity.drawIndexChart(Category.Period.threeMonths);
    }
}
