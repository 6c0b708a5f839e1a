package app.data.firestore;

import app.trading.CategoryListener;
import app.ui.extras.listeners.ResponseData;

import g.h.b.b.m.e;
import g.h.b.b.m.j_2;
import g.h.e.a0.l_2;
import g.h.e.a0.z;

import java.util.ArrayList;

/**
 * Builds a ResponseData for each ETF document from nine text fields and reports the list as
 * GET_ETFS.
 */
public class EtfsCallback  implements e<z> {
    public final CategoryListener callback;

    public EtfsCallback(CategoryListener callback) {
        this.callback = callback;
    }

    @Override
    public void a(j_2<z> task) {
        CategoryListener.DataRequestType type = CategoryListener.DataRequestType.GET_ETFS;
        int column = CategoryQueries.DEFAULT_INDEX;
        // The listener gets true with a list (possibly empty), true with null for a null result,
        // or false with null when task.t() is false.
        if (task.t()) {
            z queryResult = task.p();
            if (queryResult != null) {
                ArrayList<ResponseData> etfsList = new ArrayList<>();
                for (l_2 docSnapshot : queryResult) {

                    try {
                        // The arguments are passed by position in a fixed order. A null field
                        // becomes the text "null".
                        ResponseData etf = new ResponseData(String.valueOf(docSnapshot.c("name")),
                                String.valueOf(docSnapshot.c("symbol")),
                                String.valueOf(docSnapshot.c("description")),
                                String.valueOf(docSnapshot.c("insight")),
                                String.valueOf(docSnapshot.c("countries")),
                                String.valueOf(docSnapshot.c("sectors")),
                                String.valueOf(docSnapshot.c("holdings")),
                                String.valueOf(docSnapshot.c("lastUpdate")),
                                String.valueOf(docSnapshot.c("quotes")));

                        etfsList.add(etf);
                    } catch (Exception ex) {
                        column = CategoryQueries.DEFAULT_INDEX;
                    }

                }
                callback.onRequestResult(type, true, etfsList);
                return;
            }
            callback.onRequestResult(type, true, null);
            return;
        }
        callback.onRequestResult(type, false, null);
    }
}
