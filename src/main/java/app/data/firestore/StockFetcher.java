/*
 * Reads IPO stock records and price quotes from Firestore and delivers each result through
 * StockListener.onStocksUpdated, tagged with a DataType and a success flag. Stock queries target
 * the collection stocks/<status>/all, and parseStock turns each document into a StockInfo. Quotes
 * come from stocks/quotes/all and become AnalysisData. The fetcher is also its own listener:
 * fetchAllStatuses queries four statuses for one name, keeps the most recent match in shared
 * fields and, after four replies, hands it on, which drives the watchlist walk that
 * WatchlistLoadListener starts. Failed reads also show a snackbar when the error is a Firestore
 * quota error.
 */
package app.data.firestore;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.workers.NotificationCheckWorker;

import app.chart.AnalysisData;
import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;
import app.trading.callbacks.StockListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StockFetcher implements StockListener {

    /**
     * Host activity, used only to show the quota snackbar; when it is null the snackbar is
     * skipped.
     */
    public Activity activity = null;
    /**
     * Watchlist walk state, set by WatchlistLoadListener before the first fetch. watchlistStocks
     * collects one StockInfo per name that matched, and watchlistCallback receives the finished
     * list. watchlistIndex points at the name being resolved and counts down to -1, and
     * watchlistNames is the list being walked.
     */
    public List<StockInfo> watchlistStocks;
    public StockListener watchlistCallback;
    public int watchlistIndex = 0;
    public List<String> watchlistNames;

    public StockFetcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies document fields into a new StockInfo with String.valueOf, so an absent field becomes
     * the text "null" rather than a Java null, and numbers or booleans become their string forms.
     * The detail fields are read only when full is true, which getStockExtraInfo requests. Any
     * exception during the copy makes the method return null, and getStocksByDate then drops that
     * document.
     */
    public static StockInfo parseStock(StockFetcher fetcher, DocumentSnapshot doc, boolean full) {
        StockInfo stockInfo = null;
        try {
            stockInfo = new StockInfo();
            stockInfo.dealId = String.valueOf(doc.get("dealId"));
            stockInfo.name = String.valueOf(doc.get("name"));
            stockInfo.symbol = String.valueOf(doc.get("symbol"));
            stockInfo.date = String.valueOf(doc.get("date"));
            stockInfo.exchange = String.valueOf(doc.get("exchange"));
            stockInfo.status = String.valueOf(doc.get("status"));
            stockInfo.price = String.valueOf(doc.get("price"));
            stockInfo.shares = String.valueOf(doc.get("shares"));
            stockInfo.value = String.valueOf(doc.get("value"));
            stockInfo.logoImageUrl = String.valueOf(doc.get("logoUrl"));
            stockInfo.currentPrice = String.valueOf(doc.get("lastPrice"));
            stockInfo.changePercentRaw = String.valueOf(doc.get("lastVariation"));
            // read but not stored
            String.valueOf(doc.get("lastUpdate"));
            stockInfo.lockupExpiration = String.valueOf(doc.get("lockupExpiration"));
            stockInfo.quietPeriodExpiration = String.valueOf(doc.get("quietPeriodExpiration"));
            stockInfo.spacFlag = String.valueOf(doc.get("isSpac"));
            stockInfo.statusText = String.valueOf(doc.get("stage"));
            stockInfo.spacTarget = String.valueOf(doc.get("targetName"));
            // read but not stored
            String.valueOf(doc.get("spacSymbol"));
            if (full) {
                stockInfo.employee = String.valueOf(doc.get("employee"));
                stockInfo.shareOverAlloted = String.valueOf(doc.get("shareOverAlloted"));
                stockInfo.address = String.valueOf(doc.get("address"));
                stockInfo.phone = String.valueOf(doc.get("phone"));
                stockInfo.closingDate = String.valueOf(doc.get("website"));
                stockInfo.ceo = String.valueOf(doc.get("ceo"));
                stockInfo.stateOfInc = String.valueOf(doc.get("stateOfInc"));
                stockInfo.fiscalYear = String.valueOf(doc.get("fiscalYearEnd"));
                stockInfo.totalExpense = String.valueOf(doc.get("totalExpense"));
                stockInfo.shareholdersSharesOffered = String.valueOf(doc.get("shareholdersSharesOffered"));
                stockInfo.sharesOutstanding = String.valueOf(doc.get("sharesOutstanding"));
                stockInfo.lockupPeriod = String.valueOf(doc.get("lockupPeriod"));
                stockInfo.targetName = String.valueOf(doc.get("cik"));
                stockInfo.description = String.valueOf(doc.get("description"));
                stockInfo.revenue = String.valueOf(doc.get("revenue"));
                stockInfo.netIncome = String.valueOf(doc.get("netIncome"));
                stockInfo.totalAssets = String.valueOf(doc.get("totalAssets"));
                stockInfo.totalLiabilities = String.valueOf(doc.get("totalLiabilities"));
                stockInfo.stockholdersEquity = String.valueOf(doc.get("stockholdersEquity"));
                stockInfo.experts = String.valueOf(doc.get("experts"));
                stockInfo.offerPrice = String.valueOf(doc.get("sector"));
                stockInfo.sharesOffered = String.valueOf(doc.get("industry"));
                stockInfo.dealValue = String.valueOf(doc.get("country"));
                stockInfo.city = String.valueOf(doc.get("city"));
                stockInfo.sourceUrl = String.valueOf(doc.get("investingLink"));
                stockInfo.exchangeCode = String.valueOf(doc.get("robinhoodLink"));
                stockInfo.currency = String.valueOf(doc.get("webullLink"));
                stockInfo.logoUrl = String.valueOf(doc.get("etoroLink"));
                stockInfo.region = String.valueOf(doc.get("ameritradeLink"));
                stockInfo.fidelityUrl = String.valueOf(doc.get("fidelityLink"));
            }
        } catch (Exception e) {
            stockInfo = null;
        }
        return stockInfo;
    }

    /**
     * Shows a long snackbar over the activity's content view only when the exception message
     * contains RESOURCE_EXHAUSTED, the gRPC status for an exhausted quota. Any other error, a null
     * exception or message, a null activity or a missing content view shows nothing. The caller
     * reports the failure to its listener either way.
     */
    public static void showQuotaError(StockFetcher fetcher, Exception e) {
        if (e != null && e.getMessage() != null && e.getMessage().contains("RESOURCE_EXHAUSTED")) {
            if (fetcher.activity != null && fetcher.activity.findViewById(android.R.id.content) != null) {
                final Snackbar snackbar = Snackbar.make(fetcher.activity.findViewById(android.R.id.content),
                        fetcher.activity.getResources().getString(R.string.snackbar_server_quota_exceeded), Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
            }
        }
    }

    /**
     * Looks up a deal by its dealId in the collection for one status; for example, status priced
     * queries stocks/priced/all. Each outcome calls the listener once under
     * GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS. No match gives success with a null stock, a match
     * gives the first document parsed without the detail fields, and a failed read gives false
     * plus the quota check. getStockByName reports under the same data type, so with this fetcher
     * as listener the reply counts toward a fetchAllStatuses round.
     */
    public void getStockByDealId(final StockListener callback, String dealId, MainActivity.IpoStatus status) {
        String collectionPath = "stocks/" + status.name() + "/all";
        Query query = FirebaseFirestore.getInstance()
                .collection(collectionPath)
                .whereEqualTo("dealId", dealId);
        // Source.DEFAULT reads from the server and falls back to the local cache when the server
        // can't be reached.
        query.get(Source.DEFAULT).addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
            if (task.isSuccessful()) {
                QuerySnapshot snapshot = task.getResult();
                if (snapshot == null || snapshot.isEmpty()) {
                    callback.onStocksUpdated(DataType.GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS, true, null, null, null);
                    return;
                }
                // When several documents share the dealId, only the first in the result order is
                // used.
                DocumentSnapshot adoc = snapshot.getDocuments().get(0);
                StockInfo stock = parseStock(StockFetcher.this, adoc, false);
                callback.onStocksUpdated(DataType.GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS, true, null, stock, null);
            } else {
                callback.onStocksUpdated(DataType.GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS, false, null, null, null);
                showQuotaError(StockFetcher.this, task.getException());
            }
            }
        });
    }

    /**
     * Same flow as getStockByDealId, but it matches the name field and again uses only the first
     * matching document. fetchAllStatuses calls it once per status with this fetcher as listener.
     * Every branch below calls the listener exactly once, so each call adds exactly one reply to
     * the round's count.
     */
    public void getStockByName(final StockListener callback, String name, MainActivity.IpoStatus status) {
        String collectionPath = "stocks/" + status.name() + "/all";
        Query query = FirebaseFirestore.getInstance()
                .collection(collectionPath)
                .whereEqualTo("name", name);
        query.get(Source.DEFAULT)
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            QuerySnapshot snapshot = task.getResult();
                            if (snapshot == null || snapshot.isEmpty()) {
                                callback.onStocksUpdated(DataType.GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS, true, null, null, null);
                                return;
                            }
                            DocumentSnapshot adoc = snapshot.getDocuments().get(0);
                            StockInfo stock = parseStock(StockFetcher.this, adoc, false);
                            callback.onStocksUpdated(DataType.GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS, true, null, stock, null);
                        } else {
                            callback.onStocksUpdated(DataType.GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS, false, null, null, null);
                            showQuotaError(StockFetcher.this, task.getException());
                        }
                    }
                });
    }

    /**
     * Fetches a stock by name with the detail fields included and reports under
     * GET_STOCK_EXTRA_INFO_BY_NAME_AND_STATUS. There is no empty-result test here: on an empty
     * result, get(0) throws and the catch reports success with a null stock. Callers therefore see
     * the same outcome as for no match.
     */
    public void getStockExtraInfo(final StockListener callback, String name, MainActivity.IpoStatus status) {
        String collectionPath = "stocks/" + status.name() + "/all";
        Query query = FirebaseFirestore.getInstance()
                .collection(collectionPath)
                .whereEqualTo("name", name);
        query.get(Source.DEFAULT)
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            QuerySnapshot snapshot = task.getResult();
                            if (snapshot == null) {
                                callback.onStocksUpdated(DataType.GET_STOCK_EXTRA_INFO_BY_NAME_AND_STATUS, true, null, null, null);
                                return;
                            }
                            try {
                                DocumentSnapshot adoc = snapshot.getDocuments().get(0);
                                StockInfo stock = parseStock(StockFetcher.this, adoc, true);
                                callback.onStocksUpdated(DataType.GET_STOCK_EXTRA_INFO_BY_NAME_AND_STATUS, true, null, stock, null);
                            } catch (Exception e) {
                                callback.onStocksUpdated(DataType.GET_STOCK_EXTRA_INFO_BY_NAME_AND_STATUS, true, null, null, null);
                            }
                        } else {
                            callback.onStocksUpdated(DataType.GET_STOCK_EXTRA_INFO_BY_NAME_AND_STATUS, false, null, null, null);
                            showQuotaError(StockFetcher.this, task.getException());
                        }
                    }
                });
    }

    /**
     * Reads the single quote document whose id is the dealId, with the listener run on the main
     * thread. A missing document and a failed read both report false, but only the failed read
     * triggers the quota check. If parseQuote yields null, the listener still gets success, with
     * null AnalysisData.
     */
    public void getQuote(final StockListener callback, String dealId) {
        String collectionPath = "stocks/quotes/all";
        DocumentReference query = FirebaseFirestore.getInstance()
                .collection(collectionPath)
                .document(dealId);
        query.get(Source.DEFAULT).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
            if (task.isSuccessful()) {
                DocumentSnapshot doc = task.getResult();
                if (doc != null && doc.exists()) {
                    AnalysisData analysisData = parseQuote(doc);
                    callback.onStocksUpdated(DataType.GET_QUOTE, true, null, null, analysisData);
                } else {
                    callback.onStocksUpdated(DataType.GET_QUOTE, false, null, null, null);
                }
            } else {
                callback.onStocksUpdated(DataType.GET_QUOTE, false, null, null, null);
                showQuotaError(StockFetcher.this, task.getException());
            }
            }
        });
    }

    /**
     * Reads the quote fields as strings, takes the document id as the deal id and passes them to
     * AnalysisData in constructor order; an absent field becomes the text "null". Any exception,
     * including one from the AnalysisData constructor, leaves the result null.
     */
    private AnalysisData parseQuote(DocumentSnapshot doc) {
        AnalysisData analysisData = null;
        try {
            String name = String.valueOf(doc.get("name"));

            String dealId = doc.getId();
            String data = String.valueOf(doc.get("quotes"));
            String sector = String.valueOf(doc.get("sector"));
            String industry = String.valueOf(doc.get("industry"));
            String country = String.valueOf(doc.get("country"));

            String updateDate = String.valueOf(doc.get("lastUpdate"));
            String lastIndex = String.valueOf(doc.get("daysCount"));
            String changePercent = String.valueOf(doc.get("quotesvariation"));
            String lastPrice = String.valueOf(doc.get("lastPrice"));
            String lastVariation = String.valueOf(doc.get("lastVariation"));
            String ipoPrice = String.valueOf(doc.get("ipoPrice"));
            String overwritePrice = String.valueOf(doc.get("overwritePrice"));

            analysisData = new AnalysisData(name, dealId, data, sector, industry, country, updateDate,
                    lastIndex, changePercent, lastPrice, lastVariation, ipoPrice, overwritePrice);
        } catch (Exception e) {
            // ignore
        }
        return analysisData;
    }

    /**
     * Fetches every stock of one status whose date string lies between startDate and endDate, both
     * ends included. Firestore compares strings character by character, so the bounds select a
     * true date range only when the stored dates sort that way, as a year-first format does.
     * Documents that fail to parse are left out, and a null snapshot reports success with a null
     * list.
     */
    public void getStocksByDate(final StockListener callback, String startDate, String endDate, MainActivity.IpoStatus status) {
        String collectionPath = "stocks/" + status.name() + "/all";
        Query query = FirebaseFirestore.getInstance()
                .collection(collectionPath)
                .whereLessThanOrEqualTo("date", endDate)
                .whereGreaterThanOrEqualTo("date", startDate);
        query.get(Source.DEFAULT)
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            QuerySnapshot snapshot = task.getResult();
                            if (snapshot == null) {
                                callback.onStocksUpdated(DataType.GET_STOCKS_BY_DATE, true, null, null, null);
                                return;
                            }
                            List<StockInfo> stocks = new ArrayList<>();
                            for (QueryDocumentSnapshot document : snapshot) {
                                StockInfo stock = parseStock(StockFetcher.this, document, false);
                                if (stock != null) {
                                    stocks.add(stock);
                                }
                            }
                            callback.onStocksUpdated(DataType.GET_STOCKS_BY_DATE, true, stocks, null, null);
                        } else {
                            callback.onStocksUpdated(DataType.GET_STOCKS_BY_DATE, false, null, null, null);
                            showQuotaError(StockFetcher.this, task.getException());
                        }
                    }
                });
    }

    /**
     * State of one fetchAllStatuses round: pendingCount counts the replies received and latestDeal
     * holds the best match so far. resultCallback gets that match once all four replies are in.
     * fetchAllStatuses resets these fields, so only one round can run on a fetcher at a time.
     */
    public int pendingCount;
    public StockInfo latestDeal;
    public StockListener resultCallback;

    @Override
    public void onStocksUpdated(final DataType dataType, final boolean operationSucceded, final List<StockInfo> stocks, StockInfo stock, AnalysisData analysisData) {
        switch (dataType) {
            // One watchlist name has been resolved: the index counts down and the stock is kept if
            // found. Then the next lower name is resolved or, once past index 0, the collected
            // list is delivered. With names A, B, C the index runs 2, 1, 0, so the list is built
            // in the order C, B, A, leaving out names with no match.
            case GET_STOCK_BY_NAME_OR_DEAL_ID:
                watchlistIndex--;
                if (operationSucceded && stock != null) {
                    watchlistStocks.add(stock);
                }
                if (watchlistIndex >= 0) {
                    fetchAllStatuses(StockFetcher.this, watchlistNames.get(watchlistIndex));
                } else {
                    watchlistCallback.onStocksUpdated(DataType.GET_WATCHLIST, true, watchlistStocks, null, null);
                }
                break;
            case GET_STOCKS_BY_DATE:
                if (operationSucceded && stocks != null && !stocks.isEmpty()) {
                    List<StockInfo> notifStock = new ArrayList<>();
                    String lastAlertTimetamp = null;
                    for (int i = 0; i < stocks.size(); i++) {
                        try {
                            StockInfo stockInfo = stocks.get(i);
                            if (stockInfo.getDate().equals(lastAlertTimetamp) || NotificationCheckWorker.statusFor(stockInfo, lastAlertTimetamp, 

                                    0) != NotificationCheckWorker.NotificationStatus.none) {
                                notifStock.add(stockInfo);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // the collected list is not used; this path always fails
                throw new NullPointerException();
            // One of the four status queries has replied. The first stock found becomes
            // latestDeal, and a later one replaces it when its date parses and is later than the
            // kept one's. On equal dates the newcomer wins unless the kept deal is priced and the
            // newcomer expected; it also wins when either status isn't a valid IpoStatus name.
            // Example: priced and expected records with the same date leave the priced one kept,
            // whichever arrives first. A newcomer date or kept date that doesn't parse leaves
            // latestDeal unchanged.
            case GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS:
                if (operationSucceded && stock != null) {
                    if (latestDeal == null) {
                        latestDeal = stock;
                    } else if (DateUtils.parseDate(stock.getDate()) != null) {
                        Date dealDate1 = DateUtils.parseDate(stock.getDate());
                        Date dealDate2 = DateUtils.parseDate(latestDeal.getDate());
                        if (dealDate2 != null && dealDate2.compareTo(dealDate1) < 0) {
                            latestDeal = stock;
                        } else if (dealDate2 != null && dealDate2.compareTo(dealDate1) == 0) {
                            try {
                                MainActivity.IpoStatus status1 = MainActivity.IpoStatus.valueOf(latestDeal.status);
                                MainActivity.IpoStatus status2 = MainActivity.IpoStatus.valueOf(stock.status);
                                if (status1 != MainActivity.IpoStatus.priced || status2 != MainActivity.IpoStatus.expected) {
                                    latestDeal = stock;
                                }
                            } catch (Exception e) {
                                latestDeal = stock;
                            }
                        }
                    }
                }
                // Failed and empty replies count too, so the round ends after exactly four
                // replies. The result is reported under GET_STOCK_BY_NAME_OR_DEAL_ID, with success
                // only when some status matched.
                pendingCount++;
                if (pendingCount >= 4) {
                    pendingCount = 0;
                    // finalStock and cb are read before the call because the callback can start
                    // the next round, which resets latestDeal and resultCallback.
                    StockInfo finalStock = latestDeal;
                    StockListener cb = resultCallback;
                    if (finalStock != null) {
                        cb.onStocksUpdated(DataType.GET_STOCK_BY_NAME_OR_DEAL_ID, true, null, finalStock, null);
                    } else {
                        cb.onStocksUpdated(DataType.GET_STOCK_BY_NAME_OR_DEAL_ID, false, null, null, null);
                    }
                    latestDeal = null;
                }
                break;
        }
    }

    /**
     * Starts a round for one name. It resets the round state, stores the receiver of the result
     * and queries the priced, expected, filed and withdrawn collections, with each reply coming
     * back to this fetcher. The four queries here must match the threshold of four in
     * onStocksUpdated.
     */
    public void fetchAllStatuses(StockListener callback, String name) {
        pendingCount = 0;
        latestDeal = null;
        resultCallback = callback;
        getStockByName(StockFetcher.this, name, MainActivity.IpoStatus.priced);
        getStockByName(StockFetcher.this, name, MainActivity.IpoStatus.expected);
        getStockByName(StockFetcher.this, name, MainActivity.IpoStatus.filed);
        getStockByName(StockFetcher.this, name, MainActivity.IpoStatus.withdrawn);
    }
}
