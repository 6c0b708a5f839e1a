/*
 * Converts a completed Firestore query into ResponseData records and reports them to a
 * CategoryListener under GET_ETFS, with one listener call per completion. Each document's nine
 * fields, name, symbol, description, insight, countries, sectors, holdings, last update and
 * quotes, are passed as text in that order; a document whose conversion throws is skipped and the
 * rest still delivered.
 */
package app.data.firestore;

import app.trading.CategoryListener;
import app.ui.extras.listeners.ResponseData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class EtfsCallback  implements OnCompleteListener<QuerySnapshot> {
    /**
     * Receives the one result of each completion.
     */
    public final CategoryListener callback;

    public EtfsCallback(CategoryListener callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_ETFS;
        int column = CategoryQueries.DEFAULT_INDEX;
        // The listener gets true with a list (possibly empty), true with null for a null result,
        // or false with null when task.isSuccessful() is false.
        if (task.isSuccessful()) {
            QuerySnapshot queryResult = task.getResult();
            if (queryResult != null) {
                ArrayList<ResponseData> etfsList = new ArrayList<>();
                for (DocumentSnapshot docSnapshot : queryResult) {

                    try {
                        // String.valueOf writes an absent field as "null" and a list or map as its
                        // toString form, e.g. a list of two countries becomes "[A, B]", so
                        // consumers get text rather than structured values.
                        ResponseData etf = new ResponseData(String.valueOf(docSnapshot.get("name")),
                                String.valueOf(docSnapshot.get("symbol")),
                                String.valueOf(docSnapshot.get("description")),
                                String.valueOf(docSnapshot.get("insight")),
                                String.valueOf(docSnapshot.get("countries")),
                                String.valueOf(docSnapshot.get("sectors")),
                                String.valueOf(docSnapshot.get("holdings")),
                                String.valueOf(docSnapshot.get("lastUpdate")),
                                String.valueOf(docSnapshot.get("quotes")));

                        etfsList.add(etf);
                    } catch (Exception ex) {
                        column = CategoryQueries.DEFAULT_INDEX;
                    }

                }
                // Empty when no documents matched or none converted.
                callback.onRequestResult(type, true, etfsList);
                return;
            }
            callback.onRequestResult(type, true, null);
            return;
        }
        callback.onRequestResult(type, false, null);
    }
}
