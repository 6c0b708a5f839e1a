package app.data.firestore;

import com.google.firebase.firestore.FirebaseFirestore;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;
import g.h.e.a0.d0;
import g.h.e.a0.l_2;
import g.h.e.a0.z;

import app.category.CategoryDetails;
import app.trading.CategoryListener;

import java.util.ArrayList;

public class CategoryQueries {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Loads chart and stock data for one named entry in a category and reports the result through
     * the listener.
     */
    public static void loadCategoryDetails(final CategoryListener listener,
                                           String name,
                                           String category) {
        // When a name or category is null or empty, the method returns without ever calling the
        // listener, so nothing arrives for GET_CATEGORY_DETAILS.
        if (name == null || name.isEmpty() || category == null || category.isEmpty())
            return;

        FirebaseFirestore db = FirebaseFirestore.b();
        // The category "tech" gives "categories/quotes/tech". A category containing "/" adds
        // segments and changes the path.
        String path = "categories/quotes/" + category;

        db.a(path)
                .g("name", name)
                .a(d0.DEFAULT)
                .e(g.h.b.b.m.l_2.a, new e<z>() {
                    @Override
                    public void a(j_2<z> task) {
                        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_CATEGORY_DETAILS;
                        int column = DEFAULT_INDEX;
                        if (task.t()) {
                            z queryResult = task.p();
                            // Unlike the other callbacks, an empty result here also reports true
                            // with null instead of an empty list.
                            if (queryResult != null && !queryResult.isEmpty()) {
                                ArrayList<CategoryDetails> detailsList = new ArrayList<>();
                                for (l_2 docSnapshot : queryResult) {
                                    try {
                                        CategoryDetails details = new CategoryDetails();
                                        // Each chart field and stocksList is kept as text. A null
                                        // field becomes the text "null".
                                        details.name = String.valueOf(docSnapshot.c("name"));
                                        details.oneWeek = String.valueOf(docSnapshot.c("weekVariationChart"));
                                        details.oneMonth = String.valueOf(docSnapshot.c("monthVariationChart"));
                                        details.threeMonths = String.valueOf(docSnapshot.c("threeMonthVariationChart"));
                                        details.oneYear = String.valueOf(docSnapshot.c("yearVariationChart"));
                                        details.threeYears = String.valueOf(docSnapshot.c("threeYearsVariationChart"));
                                        details.stocks = String.valueOf(docSnapshot.c("stocksList"));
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
