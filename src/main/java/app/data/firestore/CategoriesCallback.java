package app.data.firestore;

import app.category.Category;
import app.trading.CategoryListener;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;
import g.h.e.a0.l_2;
import g.h.e.a0.z;

import java.util.ArrayList;

/**
 * Builds a Category for each document, holding its five period averages as text, and reports the
 * list as GET_CATEGORIES.
 */
public class CategoriesCallback implements e<z> {

    public final CategoryListener callback;

    @Override
    public void a(j_2<z> task) {
        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_CATEGORIES;
        int column = CategoryQueries.DEFAULT_INDEX;
        // The listener gets true with a list (possibly empty), true with null for a null result,
        // or false with null when task.t() is false.
        if (task.t()) {
            z queryResult = task.p();
            if (queryResult != null) {

                ArrayList<Category> categoriesList = new ArrayList<>();

                for (l_2 docSnapshot : queryResult) {
                    try {
                        Category category = new Category();
                        category.name = String.valueOf(docSnapshot.c("name"));
                        // A missing average is stored as the text "null", so readers must not
                        // treat the string as a number without checking.
                        category.oneWeek = String.valueOf(docSnapshot.c("weekAverage"));
                        category.oneMonth = String.valueOf(docSnapshot.c("monthAverage"));
                        category.threeMonths = String.valueOf(docSnapshot.c("threeMonthAverage"));
                        category.oneYear = String.valueOf(docSnapshot.c("yearAverage"));
                        category.threeYears = String.valueOf(docSnapshot.c("threeYearsAverage"));
                        categoriesList.add(category);
                    } catch (Exception ex) {
                        column = CategoryQueries.DEFAULT_INDEX;
                    }
                }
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
