/*
 * Loads the IPO lists step by step and then opens the main screen. onStocksUpdated works as a
 * state machine driven by state: the first GET_STOCKS_BY_DATE result is split into expected stocks
 * and stocks already dated before today, the next result becomes pricedList, the third filedList,
 * and each step requests the next before returning. The watchlist is then read from Firestore, or
 * skipped for a signed-out user, and the GET_WATCHLIST result replaces the local SQLite watchlist
 * before MainActivity is started with the three lists. Each list passes through dedupeStocks and a
 * date comparator.
 */
package app.ipo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.WelcomeScreenActivity;

import g.h.b.b.m.j0;

import app.auth.AuthManager;
import app.chart.AnalysisData;
import app.data.firestore.IpoDatabase;
import app.data.firestore.StockFetcher;
import app.data.firestore.WatchlistLoadListener;
import app.ipo.stocks.list.StockInfo;
import app.ipo.stocks.list.StockKey;
import app.trading.DateUtils;
import app.trading.callbacks.ResultView;
import app.trading.callbacks.StockListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WatchlistPresenter implements StockListener {
    /**
     * Starts at expectedList, so the first GET_STOCKS_BY_DATE result is read as the expected list;
     * each branch advances it before issuing the next request.
     */
    public ListState state = ListState.expectedList;
    public final StockFetcher repository;
    public ResultView view;
    public final Context context;
    public List<StockInfo> expectedList;
    /**
     * Stocks from the first result dated before today, held until the priced result arrives and
     * then merged into it.
     */
    public List<StockInfo> pendingPricedList;
    public List<StockInfo> pricedList;
    public List<StockInfo> filedList;

    public enum ListState { expectedList, pricedList, filedList }

    @Override
    public void onStocksUpdated(DataType dataType, boolean result, List<StockInfo> stockInfos, StockInfo stockInfo,
                             AnalysisData analysisData) {
        if (dataType == DataType.GET_STOCKS_BY_DATE) {
            if (state.equals(ListState.expectedList)) {
                ArrayList<StockInfo> pricedList = new ArrayList<>();
                ArrayList<StockInfo> expectedList = new ArrayList<>();
                // A failed read brings no list; the chain still goes on.
                for (int i = 0; stockInfos != null && i < stockInfos.size(); i++) {
                    StockInfo stockInfo1 = stockInfos.get(i);
                    if (stockInfo1 == null) continue;
                    if (StockInfo.isMissing(stockInfo1.getDate())) continue;
                    // Entries with a missing date are dropped; a date before today moves the stock
                    // to the priced side, today or later stays expected.
                    if (DateUtils.isDateBefore(stockInfo1.getDate(), DateUtils.getToday(), false)) {
                        pricedList.add(stockInfo1);
                    }
                    else {
                        expectedList.add(stockInfo1);
                    }
                }
                // Sorted earliest first so the nearest expected IPO leads; the list is null when
                // nothing remains.
                List<StockInfo> ret = dedupeStocks(expectedList);
                if (ret != null && !ret.isEmpty()) {
                    Collections.sort(ret, new AscDateComparator(this));
                }
                this.expectedList = ret;
                this.pendingPricedList = pricedList;
                // The state must change before the request, since the reply re-enters this method
                // and is routed by state.
                state = ListState.pricedList;
                repository.getStocksByDate(this, DateUtils.getLastMonth(), DateUtils.getToday(), MainActivity.IpoStatus.priced);
            }
            else if (state.equals(ListState.pricedList)) {
                if (pendingPricedList != null && !pendingPricedList.isEmpty()) {
                    // A null priced result is replaced by an empty list so the held-over stocks
                    // still reach pricedList; the received list is appended to in place.
                    if (stockInfos == null) stockInfos = new ArrayList<>();
                    for (int i = 0; i < pendingPricedList.size(); i++) {
                        StockInfo stockInfo1 = pendingPricedList.get(i);
                        if (stockInfo1 == null) continue;
                        stockInfos.add(stockInfo1);
                    }
                }
                List<StockInfo> ret = dedupeStocks(stockInfos);
                if (ret != null && !ret.isEmpty()) {
                    // Latest date first.
                    Collections.sort(ret, new PricedDateComparator(this));
                }
                this.pricedList = ret;
                // The next step reads filed stocks from last month to today.
                state = ListState.filedList;
                repository.getStocksByDate(this, DateUtils.getLastMonth(), DateUtils.getToday(), MainActivity.IpoStatus.filed);
            }
            else if (state.equals(ListState.filedList)) {
                List<StockInfo> ret = dedupeStocks(stockInfos);
                if (ret != null && !ret.isEmpty()) {
                    Collections.sort(ret, new FiledDateComparator(this));
                }
                this.filedList = ret;
                // get the watchlist
                FirebaseUser user = AuthManager.getCurrentUser();
                // Without a user the watchlist step runs directly with no stocks, which empties
                // the local watchlist table.
                if (user == null) {
                    onStocksUpdated(DataType.GET_WATCHLIST, false, null, null, null);
                }
                else {
                    Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("users").document(user.getUid()).get();
                    // The completed user document is handed to WatchlistLoadListener on the main
                    // thread, together with the repository and this presenter.
                    WatchlistLoadListener listener = new WatchlistLoadListener(repository, this);
                    j0<DocumentSnapshot> documentTask = (j0<DocumentSnapshot>) task;
                    documentTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
                }
            }
        }
        else if (dataType == DataType.GET_WATCHLIST) {
            // Stays null for a null or empty result.
            List<StockInfo> ret = dedupeStocks(stockInfos);
            // clear watchlist and create new ones; no stocks leaves it empty
            if (context != null) {
                SQLiteOpenHelper dbHelper = IpoDatabase.getInstance(context);
                if (dbHelper != null) {
                    // All rows are deleted before the new ones are inserted, so the table holds
                    // only this result.
                    dbHelper.getWritableDatabase().delete("watchlist", null, null);
                }
                for (int i = 0; ret != null && i < ret.size(); i++) {
                    StockInfo stockInfo1 = ret.get(i);
                    IpoDatabase.insertWatchlistItem(context, stockInfo1);
                }
            }
            // open the main screen with the loaded lists
            if (view != null) {
                // view must be a WelcomeScreenActivity here; that activity is finished once
                // MainActivity is started.
                WelcomeScreenActivity activity = (WelcomeScreenActivity) view;
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                if (activity.dynamicLinkStatus != null && activity.dynamicLinkName != null) {
                    intent.putExtra("deeplink_name", activity.dynamicLinkName);
                    intent.putExtra("deeplink_status", activity.dynamicLinkStatus);
                }
                try {
                    Bundle bundle = new Bundle();
                    // The lists are cast to Serializable for the bundle; a null list is stored as
                    // null.
                    bundle.putSerializable("expected_list", (Serializable) expectedList);
                    bundle.putSerializable("priced_list", (Serializable) pricedList);
                    bundle.putSerializable("filed_list", (Serializable) filedList);
                    if (activity.notificationType != null) {
                        bundle.putString("type", activity.notificationType);
                    }
                    if (activity.notificationTypeData != null) {
                        bundle.putString("typeData", activity.notificationTypeData);
                    }
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                catch (Exception ex) {
                    // If building the extras throws, MainActivity still opens, without lists or
                    // deep-link data.
                    activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                }
                activity.finish();
            }
        }
    }

    /**
     * context keeps the application context, while the fetcher is built from the activity itself.
     */
    public WatchlistPresenter(ResultView view, Activity activity) {
        this.view = view;
        this.repository = new StockFetcher(activity);
        this.context = activity.getApplicationContext();
    }

    /**
     * Returns null for null or empty input. Stocks are keyed by listing date and date; a later
     * duplicate replaces the earlier one unless the later one is expected, so priced then expected
     * keeps priced, expected then priced keeps priced, and two expected keep the first.
     */
    public final List<StockInfo> dedupeStocks(List<StockInfo> stocks) {
        if (stocks == null || stocks.size() < 1) return null;
        HashMap<StockKey, StockInfo> tmpMap = new HashMap<>();
        for (StockInfo stock : stocks) {
            StockKey key = new StockKey(stock.getListingDate(), stock.getDate());
            if (tmpMap.containsKey(key)) {
                StockInfo oldStock = tmpMap.get(key);
                if (oldStock != null && stock.status.equals(MainActivity.IpoStatus.expected.name())) {
                    // don't overwrite what's in tmpmap
                    continue;
                }
            }
            tmpMap.put(key, stock);
        }
        // HashMap values come back in no defined order, which is why callers sort the result.
        return new ArrayList<>(tmpMap.values());
    }
}
