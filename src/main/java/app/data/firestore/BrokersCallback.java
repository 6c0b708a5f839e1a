package app.data.firestore;

import app.trading.CategoryListener;
import app.ui.extras.listeners.QuoteData;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;
import g.h.e.a0.l_2;
import g.h.e.a0.z;

import java.util.ArrayList;

/**
 * Builds a QuoteData for each broker document, with nine ratings and a review link, and reports
 * the list as GET_BROKERS.
 */
public class BrokersCallback implements e<z> {
    public final CategoryListener callback;

    @Override
    public void a(j_2<z> task) {
        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_BROKERS;
        int column = CategoryQueries.DEFAULT_INDEX;
        // The listener gets true with a list (possibly empty), true with null for a null result,
        // or false with null when task.t() is false.
        if (task.t()) {
            z queryResult = task.p();
            if (queryResult != null) {
                ArrayList<QuoteData> brokersList = new ArrayList<>();
                for (l_2 docSnapshot : queryResult) {
                    try {
                        QuoteData broker = new QuoteData(String.valueOf(docSnapshot.c("name")),
                                String.valueOf(docSnapshot.c("url")),
                                String.valueOf(docSnapshot.c("logo")),
                                String.valueOf(docSnapshot.c("description")),
                                String.valueOf(docSnapshot.c("eligibility")));
                        // The ratings are passed by position, so this order must stay in step with
                        // the parameters of setValues.
                        broker.setValues(docSnapshot.d("rating_overall"),
                                docSnapshot.d("rating_commissions_fees"),
                                docSnapshot.d("rating_offering_investments"),
                                docSnapshot.d("rating_platforms_tools"),
                                docSnapshot.d("rating_research"),
                                docSnapshot.d("rating_Education"),
                                docSnapshot.d("rating_mobile_trading"),
                                docSnapshot.d("rating_customer_service"),
                                docSnapshot.d("rating_ease_use"));

                        // A null link is stored as the text "null".
                        broker.symbol = String.valueOf(docSnapshot.c("reviewLink"));
                        brokersList.add(broker);
                    } catch (Exception ex) {
                        column = CategoryQueries.DEFAULT_INDEX;
                    }
                }
                callback.onRequestResult(type, true, brokersList);
                return;
            }
            callback.onRequestResult(type, true, null);
            return;
        }
        callback.onRequestResult(type, false, null);
    }

    public BrokersCallback(CategoryListener callback) {
        this.callback = callback;
    }
}
