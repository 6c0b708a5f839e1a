package app.data.firestore;

import app.trading.CategoryListener;
import app.ui.extras.listeners.TextRecord;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;
import g.h.e.a0.l_2;
import g.h.e.a0.z;

import java.util.ArrayList;

/**
 * Turns pinned broker documents into TextRecords and reports them as GET_PINNED.
 */
public class PinnedBrokersCallback implements e<z> {
    public final CategoryListener callback;

    public PinnedBrokersCallback(CategoryListener callback) {
        this.callback = callback;
    }

    @Override
    public void a(j_2<z> task) {
        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_PINNED;
        int column = CategoryQueries.DEFAULT_INDEX;
        // There are three outcomes. The listener gets true with a list (possibly empty), true with
        // null when the result is null, or false with null when task.t() is false.
        if (task.t()) {
            z queryResult = task.p();
            if (queryResult != null) {
                ArrayList<TextRecord> pinnedList = new ArrayList<>();
                for (l_2 docSnapshot : queryResult) {
                    try {
                        // A null field becomes the text "null" through String.valueOf, not a Java
                        // null.
                        TextRecord broker = new TextRecord(String.valueOf(docSnapshot.c("name")),
                                String.valueOf(docSnapshot.c("url")),
                                String.valueOf(docSnapshot.c("logo")),
                                String.valueOf(docSnapshot.c("description")),
                                String.valueOf(docSnapshot.c("status")),
                                String.valueOf(docSnapshot.c("dbName")));
                        pinnedList.add(broker);
                    } catch (Exception ex) {
                        column = CategoryQueries.DEFAULT_INDEX;
                    }
                }
                callback.onRequestResult(type, true, pinnedList);
                return;
            }
            callback.onRequestResult(type, true, null);
            return;
        }
        callback.onRequestResult(type, false, null);
    }
}
