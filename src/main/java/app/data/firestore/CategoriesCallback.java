/*
 * Converts a completed Firestore query into Category objects and reports them to a
 * CategoryListener under GET_CATEGORIES, making one listener call per completion. Each document
 * supplies a name and five period averages, from one week to three years, all kept as text.
 */
package app.data.firestore;

import app.category.Category;
import app.trading.CategoryListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class CategoriesCallback implements OnCompleteListener<QuerySnapshot> {

    /**
     * The listener that receives the one result of every completion.
     */
    public final CategoryListener callback;

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_CATEGORIES;
        int column = CategoryQueries.DEFAULT_INDEX;
        // The listener gets true with a list (possibly empty), true with null for a null result,
        // or false with null when task.isSuccessful() is false.
        if (task.isSuccessful()) {
            QuerySnapshot queryResult = task.getResult();
            if (queryResult != null) {

                ArrayList<Category> categoriesList = new ArrayList<>();

                for (DocumentSnapshot docSnapshot : queryResult) {
                    // A document that throws during conversion is skipped; the others are still
                    // added.
                    try {
                        Category category = new Category();
                        // String.valueOf stores an absent field as the text "null" and a number as
                        // its decimal text, e.g. 2.5 becomes "2.5".
                        category.name = String.valueOf(docSnapshot.get("name"));
                        category.oneWeek = String.valueOf(docSnapshot.get("weekAverage"));
                        category.oneMonth = String.valueOf(docSnapshot.get("monthAverage"));
                        category.threeMonths = String.valueOf(docSnapshot.get("threeMonthAverage"));
                        category.oneYear = String.valueOf(docSnapshot.get("yearAverage"));
                        category.threeYears = String.valueOf(docSnapshot.get("threeYearsAverage"));
                        categoriesList.add(category);
                    } catch (Exception ex) {
                        column = CategoryQueries.DEFAULT_INDEX;
                    }
                }
                // No matching documents yields an empty list rather than null.
                callback.onRequestResult(type, true, categoriesList);
                return;
            }
            callback.onRequestResult(type, true, null);
            return;
        }
        callback.onRequestResult(type, false, null);
    }

    public CategoriesCallback(CategoryListener callback) {
        this.callback = callback;
    }
}
