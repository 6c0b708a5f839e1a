/*
 * Click handler that moves the category screen to the one-month period, first updating the index
 * description and then redrawing the index chart for that period.
 */
package app.category;

import android.view.View;

import com.drametor.dorravex.category.CategoryInfoActivity;

public class OneMonthClickListener implements View.OnClickListener {

    public final CategoryInfoActivity activity;

    public OneMonthClickListener(CategoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showIndexDescription(Category.Period.oneMonth);
        activity.drawIndexChart(Category.Period.oneMonth);
    }
}
