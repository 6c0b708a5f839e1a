/*
 * Turns a completed Firestore query into broker records and reports them to a CategoryListener
 * under GET_BROKERS, with one listener call per completion. Each document is read into a record of
 * five text fields plus nine ratings, with the review link stored alongside; a document whose
 * conversion throws is dropped and the remaining ones are still delivered.
 */
package app.data.firestore;

import app.trading.CategoryListener;
import app.ui.extras.listeners.QuoteData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class BrokersCallback implements OnCompleteListener<QuerySnapshot> {
    /**
     * Receives the single result of each completion; set once by the constructor.
     */
    public final CategoryListener callback;

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_BROKERS;
        int column = CategoryQueries.DEFAULT_INDEX;
        // The listener gets true with a list (possibly empty), true with null for a null result,
        // or false with null when task.isSuccessful() is false.
        if (task.isSuccessful()) {
            QuerySnapshot queryResult = task.getResult();
            if (queryResult != null) {
                ArrayList<QuoteData> brokersList = new ArrayList<>();
                for (DocumentSnapshot docSnapshot : queryResult) {
                    try {
                        // String.valueOf turns an absent field into the text "null" and a
                        // non-string value into its toString form, so these texts are never null.
                        QuoteData broker = new QuoteData(String.valueOf(docSnapshot.get("name")),
                                String.valueOf(docSnapshot.get("url")),
                                String.valueOf(docSnapshot.get("logo")),
                                String.valueOf(docSnapshot.get("description")),
                                String.valueOf(docSnapshot.get("eligibility")));
                        // getDouble gives null for an absent rating and throws for a value that is
                        // not a number, which drops this broker through the catch below.
                        broker.setValues(docSnapshot.getDouble("rating_overall"),
                                docSnapshot.getDouble("rating_commissions_fees"),
                                docSnapshot.getDouble("rating_offering_investments"),
                                docSnapshot.getDouble("rating_platforms_tools"),
                                docSnapshot.getDouble("rating_research"),
                                docSnapshot.getDouble("rating_Education"),
                                docSnapshot.getDouble("rating_mobile_trading"),
                                docSnapshot.getDouble("rating_customer_service"),
                                docSnapshot.getDouble("rating_ease_use"));

                        broker.symbol = String.valueOf(docSnapshot.get("reviewLink"));
                        brokersList.add(broker);
                    } catch (Exception ex) {
                        column = CategoryQueries.DEFAULT_INDEX;
                    }
                }
                // The list is empty when no documents matched or every one failed to convert.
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
