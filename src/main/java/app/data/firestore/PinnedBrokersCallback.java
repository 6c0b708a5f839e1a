/*
 * Turns a completed Firestore query into TextRecord entries and hands them to a CategoryListener
 * under GET_PINNED in one call per completion. Every document supplies six text fields, name, url,
 * logo, description, status and dbName, in the constructor's order; a document that throws while
 * converting is left out and the rest are still delivered.
 */
package app.data.firestore;

import app.trading.CategoryListener;
import app.ui.extras.listeners.TextRecord;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class PinnedBrokersCallback implements OnCompleteListener<QuerySnapshot> {
    /**
     * The single receiver of every completion's result.
     */
    public final CategoryListener callback;

    public PinnedBrokersCallback(CategoryListener callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_PINNED;
        int column = CategoryQueries.DEFAULT_INDEX;
        // There are three outcomes. The listener gets true with a list (possibly empty), true with
        // null when the result is null, or false with null when task.isSuccessful() is false.
        if (task.isSuccessful()) {
            QuerySnapshot queryResult = task.getResult();
            if (queryResult != null) {
                ArrayList<TextRecord> pinnedList = new ArrayList<>();
                for (DocumentSnapshot docSnapshot : queryResult) {
                    try {
                        // Through String.valueOf, an absent field arrives as the text "null" and a
                        // number as its decimal text, so no argument is null.
                        TextRecord broker = new TextRecord(String.valueOf(docSnapshot.get("name")),
                                String.valueOf(docSnapshot.get("url")),
                                String.valueOf(docSnapshot.get("logo")),
                                String.valueOf(docSnapshot.get("description")),
                                String.valueOf(docSnapshot.get("status")),
                                String.valueOf(docSnapshot.get("dbName")));
                        pinnedList.add(broker);
                    } catch (Exception ex) {
                        column = CategoryQueries.DEFAULT_INDEX;
                    }
                }
                // An empty list means no documents matched or none converted.
                callback.onRequestResult(type, true, pinnedList);
                return;
            }
            callback.onRequestResult(type, true, null);
            return;
        }
        callback.onRequestResult(type, false, null);
    }
}
