/*
 * Runs a Firestore lookup for one named entry inside a category's collection and reports its
 * variation-chart data and stock list to a CategoryListener under GET_CATEGORY_DETAILS. The result
 * handler runs on the main thread and converts each matching document into a CategoryDetails with
 * all fields as text. Unlike the callback classes beside it, an empty query is reported as success
 * with null rather than an empty list.
 */
package app.data.firestore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import app.category.CategoryDetails;
import app.trading.CategoryListener;

import java.util.ArrayList;

public class CategoryQueries {
    public static final int DEFAULT_INDEX = 0;

    public static void loadCategoryDetails(final CategoryListener listener,
                                           String name,
                                           String category) {
        // Missing or empty arguments return at once without any query, so the listener is not
        // called in that case.
        if (name == null || name.isEmpty() || category == null || category.isEmpty())
            return;

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // E.g. category "tech" gives the collection path "categories/quotes/tech".
        String path = "categories/quotes/" + category;

        // Source.DEFAULT asks the server first and falls back to the local cache when it cannot be
        // reached; MAIN_THREAD delivers the result on the UI thread.
        db.collection(path)
                .whereEqualTo("name", name)
                .get(Source.DEFAULT)
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_CATEGORY_DETAILS;
                        int column = DEFAULT_INDEX;
                        if (task.isSuccessful()) {
                            QuerySnapshot queryResult = task.getResult();
                            // Several documents sharing the name all end up in the list.
                            if (queryResult != null && !queryResult.isEmpty()) {
                                ArrayList<CategoryDetails> detailsList = new ArrayList<>();
                                for (DocumentSnapshot docSnapshot : queryResult) {
                                    // A document that throws while converting is left out of the
                                    // list.
                                    try {
                                        CategoryDetails details = new CategoryDetails();
                                        // Absent fields become the text "null" through
                                        // String.valueOf.
                                        details.name = String.valueOf(docSnapshot.get("name"));
                                        details.oneWeek = String.valueOf(docSnapshot.get("weekVariationChart"));
                                        details.oneMonth = String.valueOf(docSnapshot.get("monthVariationChart"));
                                        details.threeMonths = String.valueOf(docSnapshot.get("threeMonthVariationChart"));
                                        details.oneYear = String.valueOf(docSnapshot.get("yearVariationChart"));
                                        details.threeYears = String.valueOf(docSnapshot.get("threeYearsVariationChart"));
                                        details.stocks = String.valueOf(docSnapshot.get("stocksList"));
                                        detailsList.add(details);
                                    } catch (Exception ex) {
                                        column = DEFAULT_INDEX;
                                    }
                                }
                                listener.onRequestResult(type, true, detailsList);
                                return;
                            }
                            listener.onRequestResult(type, true, null);
                            return;
                        }
                        listener.onRequestResult(type, false, null);
                    }
                });
    }
}
