/*
 * Keeps the loaded categories, their sort period and direction, and a loading flag.
 * onRequestResult stores a list, sortCategories reorders it in place, and showCategories appends
 * one inflated row and divider per item, then hides the progress bar or shows the empty message.
 * CategoryTab creates one per view, sets grouping, and drives re-sorting through setPeriod and the
 * ascending field. Rows are plain LinearLayout children, so each redraw removes and re-inflates
 * all of them.
 */
package app.category;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.category.CategoryInfoActivity;

import app.auth.AuthManager;
import app.category.Category.Grouping;
import app.category.Category.Period;
import app.ipo.stocks.list.StockList;
import app.trading.CategoryListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fills listLayout with one row per category, sorted by the chosen period and direction. The list
 * arrives through onRequestResult.
 */
public class CategoryAdapter implements CategoryListener {
    /**
     * Serves as the inflater source, the context for StockList.setVariation, the Snackbar root and
     * the starter of the detail screen; showCategories does nothing while it is null.
     */
    public MainActivity activity;

    /**
     * Each of these three may be null when its id is absent from the fragment layout; every method
     * that touches one checks it first.
     */
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final LinearLayout listLayout;

    public List<Category> categories;
    /**
     * Read only when a row is clicked, so it must be set before rows can be tapped; its enum name
     * becomes the type extra, for example sectors.
     */
    public Grouping grouping;

    public Period period = Period.threeYears;
    public boolean ascending = true;

    /**
     * True from setLoading(true) until showCategories finishes; setPeriod and the sort-order menu
     * ignore input while it is set, such as between CategoryTab starting the load and the first
     * result being shown.
     */
    public boolean loading = false;

    public CategoryAdapter(MainActivity activity, View fragmentView, int listId, int emptyId, int progressId) {
        this.activity = activity;

        emptyView = fragmentView.findViewById(emptyId);
        progressBar = fragmentView.findViewById(progressId);
        listLayout = fragmentView.findViewById(listId);
    }

    public final void setEmptyVisible(boolean visible) {
        if (emptyView == null) {
            return;
        }

        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag is stored before the null check so the loading guard still works in a layout
     * without a progress bar.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        if (progressBar == null) {
            return;
        }

        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Redraws the list for a new period; because sorting and showing run synchronously, loading is
     * normally true only while this call runs once it passes the guards.
     */
    public void setPeriod(Period period) {
        if (loading) {
            return;
        }

        if (listLayout == null) {
            return;
        }

        // showCategories only appends, so the old rows must go first or the list would appear
        // twice.
        listLayout.removeAllViews();

        setEmptyVisible(false);
        setLoading(true);

        this.period = period;
        sortCategories(period, ascending);
        showCategories(categories);
    }

    /**
     * Each category adds two children, a row and a divider, so three categories give six views;
     * existing children are kept, which is why callers clear the layout first.
     */
    public final void showCategories(List<Category> categories) {
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }

        if (listLayout == null) {
            return;
        }

        // Allows us to inflate row from a layout file
        LayoutInflater inflater = activity.getLayoutInflater();

        // Populate results to list
        if (categories != null && !categories.isEmpty()) {
            for (int i = 0; i < categories.size(); i++) {
                try {
                    Category category = categories.get(i);
                    addRow(inflater, listLayout, category);
                    listLayout.addView(inflater.inflate(R.layout.divider_line, listLayout, false));
                } catch (Exception e) {
                    // A row that fails is skipped
                }
            }

            setLoading(false);
        // Show no results message if none found
        } else {
            setEmptyVisible(true);
            setLoading(false);
        }
    }

    /**
     * Sorts the categories field in place, so the same list object later passed to showCategories
     * is already ordered; null or empty lists are left alone.
     */
    public final void sortCategories(final Period period, final boolean ascending) {
        if (categories == null || categories.isEmpty()) {
            return;
        }

        Comparator<Category> comparator = new Comparator<Category>() {
            @Override
            public int compare(Category category1, Category category2) {
                // Zero is kept whenever either value is null or empty, so a category with no
                // oneWeek figure ties with every other one for that period.
                int result = 0;

                try {
                    String variation1 = null;
                    String variation2 = null;

                    // The string field read here follows the period, and both strings are parsed
                    // as floats, so "1.5" and "-0.2" compare as 1.5 against -0.2.
                    if (period.equals(Period.threeYears)) {
                        variation1 = category1.threeYears;
                        variation2 = category2.threeYears;
                    } else if (period.equals(Period.oneYear)) {
                        variation1 = category1.oneYear;
                        variation2 = category2.oneYear;
                    } else if (period.equals(Period.threeMonths)) {
                        variation1 = category1.threeMonths;
                        variation2 = category2.threeMonths;
                    } else if (period.equals(Period.oneMonth)) {
                        variation1 = category1.oneMonth;
                        variation2 = category2.oneMonth;
                    } else if (period.equals(Period.oneWeek)) {
                        variation1 = category1.oneWeek;
                        variation2 = category2.oneWeek;
                    }

                    if (variation1 != null && variation2 != null && !variation1.isEmpty() && !variation2.isEmpty()) {
                        float current = Float.parseFloat(variation1);
                        float next = Float.parseFloat(variation2);

                        if (ascending) {
                            result = Float.compare(next, current);
                        } else {
                            result = Float.compare(current, next);
                        }
                    }
                } catch (Exception e) {
                    // Values that cannot be parsed compare as equal
                }

                return result;
            }
        };

        // Collections.sort is stable, so categories that compare equal keep the order they had
        // before.
        Collections.sort(categories, comparator);
    }

    /**
     * Inflates one row without attaching it, fills the five period columns and the headline pair,
     * and appends it to listLayout; the click listener captures this category.
     */
    public final void addRow(LayoutInflater inflater, LinearLayout listLayout, final Category category) {

        View rowView = inflater.inflate(R.layout.category_row, listLayout, false);

        // When a row is clicked, open the category details if signed in
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = category.name;
                // The grouping is read at click time, not when the row was built.
                String typeString = grouping.name();

                // Signed-out users only see a message; signed-in users get the detail screen with
                // extras name and type, for example Energy and sectors.
                if (AuthManager.getCurrentUser() == null) {
                    String message = "Sign in to access Category details";
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                    snackbar.setAction("Action", null);
                    snackbar.show();
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), CategoryInfoActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("type", typeString);
                    activity.startActivity(intent);
                }
            }
        });

        TextView categoryName = (TextView) rowView.findViewById(R.id.category_name);
        categoryName.setText(category.name);

        TextView tries = (TextView) rowView.findViewById(R.id.three_year_avg);
        StockList.setVariation(tries, category.threeYears, activity);
        TextView year = (TextView) rowView.findViewById(R.id.year_avg);
        StockList.setVariation(year, category.oneYear, activity);
        TextView threeMonths = (TextView) rowView.findViewById(R.id.three_month_avg);
        StockList.setVariation(threeMonths, category.threeMonths, activity);
        TextView month = (TextView) rowView.findViewById(R.id.month_avg);
        StockList.setVariation(month, category.oneMonth, activity);
        TextView week = (TextView) rowView.findViewById(R.id.week_avg);
        StockList.setVariation(week, category.oneWeek, activity);

        TextView primaryPeriodType = (TextView) rowView.findViewById(R.id.main_variation_type);
        TextView primaryPeriod = (TextView) rowView.findViewById(R.id.main_variation);

        // The headline label and value follow the current period, and setPeriod rebuilds every
        // row, so the headline changes with each sort.
        switch (period) {
            case threeYears:
                primaryPeriodType.setText(R.string.sort_type_three_years_title);
                StockList.setVariation(primaryPeriod, category.threeYears, activity);
                break;
            case oneYear:
                primaryPeriodType.setText(R.string.sort_type_on_year_title);
                StockList.setVariation(primaryPeriod, category.oneYear, activity);
                break;
            case threeMonths:
                primaryPeriodType.setText(R.string.sort_type_three_months_title);
                StockList.setVariation(primaryPeriod, category.threeMonths, activity);
                break;
            case oneMonth:
                primaryPeriodType.setText(R.string.sort_type_one_month_title);
                StockList.setVariation(primaryPeriod, category.oneMonth, activity);
                break;
            case oneWeek:
                primaryPeriodType.setText(R.string.sort_type_one_week_title);
                StockList.setVariation(primaryPeriod, category.oneWeek, activity);
                break;
            default:
                primaryPeriodType.setVisibility(View.GONE);
                primaryPeriod.setVisibility(View.GONE);
                break;
        }

        // Add to list
        listLayout.addView(rowView);
    }

    /**
     * Results of other request types are ignored; the returned list itself becomes the categories
     * field and is sorted in place before display.
     */
    @Override
    public void onRequestResult(DataRequestType type, boolean success, List<?> result) {
        if (type == DataRequestType.GET_CATEGORIES) {
            categories = (List<Category>) result;

            sortCategories(period, ascending);
            showCategories(categories);
        }
    }
}
