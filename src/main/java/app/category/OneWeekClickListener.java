/*
 * Click handler that moves the category screen to the one-week period, updating the index
 * description before redrawing the index chart for the same period.
 */
package app.category;

import android.view.View;

import com.drametor.dorravex.category.CategoryInfoActivity;

public class OneWeekClickListener  implements View.OnClickListener {

    public final CategoryInfoActivity activity;

    public OneWeekClickListener(CategoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showIndexDescription(Category.Period.oneWeek);
        activity.drawIndexChart(Category.Period.oneWeek);
    }
}
