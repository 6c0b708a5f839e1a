/*
 * One callback serves five request kinds, so the request type tells which element type the
 * wildcard List<?> holds, and success whether the read worked.
 */
package app.trading;

import java.util.List;

/**
 * Receives the answers of the category-style Firestore reads (categories, category details,
 * brokers, pinned brokers, ETFs). The list is null when the read failed or found nothing.
 */
public interface CategoryListener {

    enum DataRequestType {
        GET_CATEGORIES, GET_CATEGORY_DETAILS, GET_BROKERS, GET_PINNED, GET_ETFS
    }

    void onRequestResult(DataRequestType requestType, boolean success, List<?> data);
}
