/*
 * Builds one tab's view for a grouping: it inflates the layout, binds a new CategoryAdapter to it,
 * marks it loading and starts a Firestore read whose completion, on the main thread, goes to a
 * CategoriesCallback holding that adapter. handleSortMenu then turns sort menu picks into adapter
 * changes once createView has set the adapter.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import app.category.Category.Grouping;
import app.category.Category.Period;
import app.data.firestore.CategoriesCallback;

public class CategoryTab {
    public CategoryAdapter adapter;
    public final Grouping grouping;
    public final MainActivity activity;

    public CategoryTab(Grouping grouping, MainActivity activity) {
        this.grouping = grouping;
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        View fragmentView = inflater.inflate(R.layout.fragment_category_tab, container, false);

        MainActivity activity = this.activity;
        if (activity == null || fragmentView == null) {
            return null;
        }

        adapter = new CategoryAdapter(activity, fragmentView, R.id.list_category, R.id.default_empty_list, R.id.progressBar_category);

        Grouping grouping = this.grouping;
        adapter.grouping = grouping;

        // The spinner is shown before the request, and the loading flag also blocks sort changes
        // until the result arrives.
        adapter.setEmptyVisible(false);
        adapter.setLoading(true);

        LinearLayout listLayout = adapter.listLayout;
        // Without a list view no request is made and the spinner is left showing.
        if (listLayout == null) {
            return fragmentView;
        }
        listLayout.removeAllViews();

        // Load the categories of this grouping; the callback fills the adapter
        String name = grouping.name();
        if (name != null && !name.isEmpty()) {
            // The collection path embeds the enum name, so the sectors grouping reads
            // categories/sectors/all.
            Query collection = FirebaseFirestore.getInstance().collection("categories/" + name + "/all");
            // Source.DEFAULT reads from the server and falls back to the local cache when the
            // server cannot be reached.
            Task<QuerySnapshot> task = collection.get(Source.DEFAULT);
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CategoriesCallback(adapter));
        }

        return fragmentView;
    }

    /**
     * Returns true for every sort item, even when no adapter exists yet, and false for other items
     * so other handlers can take them.
     */
    public boolean handleSortMenu(MenuItem item) {

        if (activity != null) {
            activity.closeOptionsMenu();
        }

        if (adapter == null) {
            return true;
        }

        int id = item.getItemId();

        if (id == R.id.action_sort_three_years) {

            adapter.setPeriod(Period.threeYears);
            return true;
        }

        if (id == R.id.action_sort_one_year) {

            adapter.setPeriod(Period.oneYear);
            return true;
        }

        if (id == R.id.action_sort_three_month) {
            adapter.setPeriod(Period.threeMonths);
            return true;
        }

        if (id == R.id.action_sort_one_month) {
            adapter.setPeriod(Period.oneMonth);
            return true;
        }

        if (id == R.id.action_sort_one_week) {
            adapter.setPeriod(Period.oneWeek);
            return true;
        }

        if (id == R.id.action_sort_order) {
            // The direction is flipped only when the redraw will run, since setPeriod ignores
            // calls while loading and the flag would otherwise change unseen.
            if (!adapter.loading) {
                adapter.ascending = !adapter.ascending;
                adapter.setPeriod(adapter.period);
            }

            return true;
        }

        return false;
    }
}
