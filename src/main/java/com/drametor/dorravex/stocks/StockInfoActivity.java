/*
 * Shows one IPO deal on a tabbed screen and lets the user add it to or remove it from a watchlist.
 * onCreate starts four lookups of the deal, by deal id or by name, one per status, and their
 * results arrive in onStocksUpdated. A found deal sets the title and the watchlist buttons from a
 * local SQLite table, then starts an extra-info request, and the first successful answer to that
 * request builds the tabs. Watchlist clicks write the local table and, for a signed-in user, the
 * user's Firestore document. The ADD_TO_WATCHLIST and REMOVE_FROM_WATCHLIST results adjust a
 * shared trending counter and show a snackbar through showWatchlistResult, which shares deal,
 * inWatchlist and anchorView with the click handlers.
 */
package com.drametor.dorravex.stocks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.utilities.LockableViewPager;

import app.auth.AuthManager;
import app.chart.AnalysisData;
import app.trading.ConsentHelper;
import app.trading.callbacks.StockListener;
import app.data.firestore.IpoDatabase;
import app.data.firestore.StockFetcher;
import app.data.firestore.IgnoreVoidResultCallback;
import app.data.firestore.IgnoreResultCallback;
import app.data.firestore.WatchlistAddListener;
import app.data.firestore.WatchlistRemoveListener;
import app.ipo.stocks.list.HelpButtonListener;
import app.ipo.stocks.list.StockAdLoadCallback;
import app.ipo.stocks.list.StockInfo;
import app.stock.tabs.StockTabsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Acts as the StockListener handed to the fetcher, so lookups report back through onStocksUpdated.
 */
public class StockInfoActivity extends AppCompatActivity implements StockListener {
    /**
     * Gives a display label for each of the nine StockTab values. The double-brace initializer
     * makes the map an anonymous HashMap subclass, and being static and mutable, any change is
     * seen by every instance of this screen.
     */
    public static Map<StockTab, String> tabTitles = new HashMap<StockTab, String>(){
        {
            put(StockTab.ipoDetails, "IPO");
            put(StockTab.news, "News");
            put(StockTab.videos, "Videos");
            put(StockTab.performance, "Performance");
            put(StockTab.analysis, "Analysis");
            put(StockTab.profile, "Profile");
            put(StockTab.profileFinancial, "Financials");
            put(StockTab.spacFiling, "Filings");
            put(StockTab.spacMore, "Find");
        }
    };

    /**
     * Static, so shared by every instance of this screen; it is set when tabs are built and
     * cleared in onDestroy only by the screen that owns it.
     */
    public static LockableViewPager viewPager;

    /**
     * Created in onCreate, so the lookups that use it are only started after onCreate.
     */
    public StockFetcher stockLoader;
    public InterstitialAd interstitialAd;
    /**
     * First deal delivered by the extra-info lookup. Non-null means the tabs are already built,
     * and later extra-info results are ignored.
     */
    public StockInfo selectedDeal = null;
    /**
     * Gets "add" or "remov" each time a watchlist click starts a request; nothing in this class
     * takes entries out.
     */
    public Queue<String> pendingActions = new LinkedList<>();

    /**
     * Deal id from the launching intent; when it is missing, the deal is looked up by name
     * instead.
     */
    public String dealId;
    public String stockName;
    /**
     * Latest deal from a successful lookup; it stays null until then, and the extra-info case and
     * both watchlist handlers read it.
     */
    public StockInfo deal;
    /**
     * Button last clicked; showWatchlistResult needs it both to anchor the snackbar and to do
     * anything at all.
     */
    public View anchorView;

    /**
     * Last known watchlist membership; a failed action restores the buttons from it.
     */
    public boolean inWatchlist = false;

    @Override
    public void onStocksUpdated(StockListener.DataType dataType, boolean success, List<StockInfo> stocks, StockInfo stock, AnalysisData analysisData) {
        final WatchlistState PRESENT = WatchlistState.present, NOT_PRESENT = WatchlistState.notPresent;

        switch (dataType) {
            case GET_STOCK_BY_NAME_OR_DEAL_ID:
                // Several lookups answer this case, one per status. Each successful one replaces
                // deal, while a failed one keeps the earlier value.
                if (success && stock != null) {
                    deal = stock;
                }

                // Looks for a local watchlist row whose dealId equals the deal's getListingDate
                // value. A missing context or helper, or any exception, leaves isPresent false, so
                // the add button is shown.
                if (deal != null && !StockInfo.isMissing(deal.getListingDate())) {
                    boolean isPresent = false;
                    Context context = getApplicationContext();
                    String id = deal.getListingDate();
                    if (context != null) {
                        SQLiteOpenHelper helper = IpoDatabase.getInstance(context);
                        if (helper != null) {
                            try {
                                Cursor cursor = helper.getReadableDatabase()
                                        .query("watchlist",
                                                new String[]{"dealId", "name", "status", "logo", "date", "price", "lastPrice",
                                                        "lastVariation", "lockupExpiration", "quietPeriodExpiration"}, "dealId=?",
                                                new String[]{String.valueOf(id)}, null, null, null, null);
                                if (cursor != null) {
                                    // moveToFirst is true only when at least one row matched.
                                    isPresent = cursor.moveToFirst();
                                    cursor.close();
                                }
                            } catch (Exception e) {}
                        }
                    }
                    inWatchlist = isPresent; // so that others will know that the selected deal is in the watch list
                    updateWatchlistButtons(isPresent ? PRESENT : NOT_PRESENT);
                }

                if (deal != null) {
                    try {
                        // valueOf throws for a null or unknown status, so the title is taken only
                        // from deals whose status names an IpoStatus; otherwise the title set in
                        // onCreate stays.
                        MainActivity.IpoStatus.valueOf(deal.status);
                        stockName = deal.name;
                        setTitle(stockName);
                    } catch (Exception e) {}
                }

                // Every successful lookup reaches this point, so several extra-info requests can
                // be started; the selectedDeal check below keeps only the first result.
                if (deal != null && !StockInfo.isMissing(deal.status)) {
                    try {
                        stockLoader.getStockExtraInfo(this, deal.name, MainActivity.IpoStatus.valueOf(deal.status));
                    } catch (Exception e) {}
                }
                break;
            case GET_STOCK_EXTRA_INFO_BY_NAME_AND_STATUS:
                if (!success || stock == null) {
                    return;
                }
                // the tabs are only built once
                if (selectedDeal != null) {
                    return;
                }
                // Set before the tabs are built, so any later extra-info result returns at the
                // check above.
                selectedDeal = stock;

                Context context = getApplicationContext();
                // Analytics use name and id from deal, not from the extra-info result.
                String selectedName = deal.name;
                String selectedId = deal.getListingDate();
                if (context != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", selectedName);
                    bundle.putString("deal_id", selectedId);
                    FirebaseAnalytics.getInstance(context).logEvent("ipo_ipo_selected", bundle);
                }

                // Hides the layout that onCreate made visible while loading.
                findViewById(R.id.relativeLayout_stock_info_main).setVisibility(View.GONE);
                FragmentManager fragmentManager = getSupportFragmentManager();
                StockInfo tabsDeal = selectedDeal;
                String status = tabsDeal.status;
                String price = tabsDeal.getPrice();
                String symbol = selectedDeal.getSymbol();
                ArrayList<StockTab> tabs = new ArrayList<>();
                try {
                    // the analysis tab is only shown for priced or expected deals
                    boolean hideAnalysis = true;
                    // A status that is present but not an IpoStatus name makes valueOf throw; the
                    // catch then skips the loop and the adapter gets an empty tab list.
                    if (!StockInfo.isMissing(status) && !StockInfo.isMissing(price)
                            && (MainActivity.IpoStatus.valueOf(status) == MainActivity.IpoStatus.priced
                            || MainActivity.IpoStatus.valueOf(status) == MainActivity.IpoStatus.expected)) {
                        hideAnalysis = false;
                    }
                    // performance and financials need a symbol
                    boolean noSymbol = StockInfo.isMissing(symbol);
                    // Tabs are added in StockTab declaration order. For example, a priced deal
                    // with a price but no symbol keeps ipoDetails, news, videos, analysis,
                    // profile, spacFiling and spacMore, seven tabs, while a filed deal with a
                    // symbol keeps all but analysis, eight tabs.
                    for (int i = 0; i < StockTab.values().length; i++) {
                        StockTab tab = StockTab.values()[i];
                        // && binds tighter than ||, so the first clause reads: there is a symbol,
                        // or the tab is neither performance nor profileFinancial.
                        if ((!noSymbol || !tab.equals(StockTab.performance) && !tab.equals(StockTab.profileFinancial))
                                && (!hideAnalysis || !tab.equals(StockTab.analysis))) {
                            tabs.add(tab);
                        }
                    }
                } catch (Exception e) {}

                StockTabsAdapter adapter = new StockTabsAdapter(fragmentManager, tabsDeal, tabs);
                LockableViewPager pager = findViewById(R.id.view_pager_stock_info);
                // Kept in a static field so other classes can reach the pager. It holds the pager
                // of the most recently built screen until that screen is destroyed.
                viewPager = pager;
                pager.setAdapter(adapter);
                ((TabLayout) findViewById(R.id.tabs_stock_info)).setupWithViewPager(pager);
                break;
            case IS_IN_WATCHLIST:
                // For this case success itself carries the answer: true means the deal is in the
                // watchlist.
                inWatchlist = success;
                updateWatchlistButtons(success ? PRESENT : NOT_PRESENT);
                break;
            case ADD_TO_WATCHLIST:
                // increase the trending users count
                if (deal != null) {
                    // Merge writes into the deal's document keyed by its getListingDate value,
                    // creating it if absent and keeping other fields. FieldValue.increment adds 1
                    // on the server, so concurrent updates add up; this runs whatever success is.
                    Map<String, Object> trending = new HashMap<>();
                    trending.put("dealId", deal.getListingDate());
                    trending.put("name", deal.name);
                    trending.put("status", deal.status);
                    trending.put("usersCount", FieldValue.increment(1L));
                    FirebaseFirestore.getInstance().collection("trending/2020/all").document(deal.getListingDate())
                            .set(trending, SetOptions.merge())
                            .addOnCompleteListener(new IgnoreVoidResultCallback());
                }

                // showWatchlistResult appends "ing" or "ed", giving "adding" or "added".
                showWatchlistResult("add", success);
                break;
            case REMOVE_FROM_WATCHLIST:
                // decrease the trending users count
                if (deal != null) {
                    // Same document as the add case, with the count lowered by 1 on the server.
                    Map<String, Object> trending = new HashMap<>();
                    trending.put("dealId", deal.getListingDate());
                    trending.put("name", deal.name);
                    trending.put("status", deal.status);
                    trending.put("usersCount", FieldValue.increment(-1L));
                    FirebaseFirestore.getInstance().collection("trending/2020/all").document(deal.getListingDate())
                            .set(trending, SetOptions.merge())
                            .addOnCompleteListener(new IgnoreResultCallback());
                }

                // "remov" becomes "removing" or "removed" once showWatchlistResult appends its
                // suffix.
                showWatchlistResult("remov", success);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_info);

        Toolbar toolbar = findViewById(R.id.activity_info_toolbar);

        // sets up an up and back button
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent(); // gets the previously created intent
        stockName = intent.getStringExtra("name");
        String stockSymbol = intent.getStringExtra("symbol");
        dealId = intent.getStringExtra("dealId");

        String status = intent.getStringExtra("status");
        MainActivity.IpoStatus ipoStatus = null;

        if (status != null){
            try {
                ipoStatus = MainActivity.IpoStatus.valueOf(status);
            } catch (Exception e) {}
        }

        setTitle(stockName);

        // button click listeners
        updateWatchlistButtons(WatchlistState.loading);

        AppCompatImageView helpButton = findViewById(R.id.help_button);
        helpButton.setOnClickListener(new HelpButtonListener(this));

        stockLoader = new StockFetcher(this);
        // Stays visible until the extra-info result hides it and shows the tabs.
        findViewById(R.id.relativeLayout_stock_info_main).setVisibility(View.VISIBLE);

        MainActivity.IpoStatus withdrawn = MainActivity.IpoStatus.withdrawn, filed = MainActivity.IpoStatus.filed, expected = MainActivity.IpoStatus.expected, priced = MainActivity.IpoStatus.priced;

        // Both branches reset the fetcher's pendingCount and latestDeal and set resultCallback to
        // this screen before issuing one request per status: priced, expected, filed, then
        // withdrawn.
        if (StockInfo.isMissing(dealId)) {
            stockLoader.pendingCount = 0;
            stockLoader.latestDeal = null;
            stockLoader.resultCallback = this;
            // No deal id came with the intent, so the same four statuses are searched by name.
            stockLoader.getStockByName(stockLoader, stockName, priced);
            stockLoader.getStockByName(stockLoader, stockName, expected);
            stockLoader.getStockByName(stockLoader, stockName, filed);
            stockLoader.getStockByName(stockLoader, stockName, withdrawn);
        }
        else {
            stockLoader.pendingCount = 0;
            stockLoader.latestDeal = null;
            stockLoader.resultCallback = this;
            stockLoader.getStockByDealId(stockLoader, dealId, priced);
            stockLoader.getStockByDealId(stockLoader, dealId, expected);
            stockLoader.getStockByDealId(stockLoader, dealId, filed);
            stockLoader.getStockByDealId(stockLoader, dealId, withdrawn);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With the remote config flag off, the counter is left untouched and no ad is loaded.
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_interstitial_ads")) {
            final String ADS_COUNT_ID = "STOCKS_ADS_COUNT";
            SharedPreferences preferences = getSharedPreferences("IPO_TRACKER", MODE_PRIVATE);

            // show the interstitial ads every 5 tries
            int count = preferences.getInt(ADS_COUNT_ID, 0) + 1;
            // Counts onStart calls, so returning to the screen also counts. For example, a stored
            // 4 becomes 5, an ad is requested and 0 is stored; a stored 0 becomes 1 and no ad
            // loads.
            if (count >= 5) {
                AdRequest adRequest;
                // The "npa" extra set to "1" asks AdMob for non-personalized ads.
                if (ConsentHelper.nonPersonalizedAds) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    adRequest = new AdRequest.Builder().build();
                }

                // Loading is asynchronous; the outcome goes to StockAdLoadCallback, which is given
                // this screen.
                InterstitialAd.load(this,getString(R.string.admob_stocks_ad_id), adRequest, new StockAdLoadCallback(this));
                count = 0;
            }

            // update ads count
            try {
                // The count is stored whether or not an ad was requested; a failure while saving
                // is ignored.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(ADS_COUNT_ID, count);
                editor.apply();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points at this screen's pager, so a screen created
        // later keeps its own.
        if (viewPager == findViewById(R.id.view_pager_stock_info)) {
            viewPager = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts like back; returning true tells the framework the event is
        // handled.
        onBackPressed();
        return true;
    }

    /*** Methods for building crud functionality for stock attributes */
    public enum WatchlistState {
        /**
         * loading hides both buttons, present shows only delete, and notPresent shows only add.
         */
        loading, present, notPresent
    }

    /**
     * Updates the watchlist button to the screen based on the state variable
     * @param state whether the stock is loading, in the watchlist or not in it
     */
    public final void updateWatchlistButtons(WatchlistState state) {
        ContentLoadingProgressBar progressBar = findViewById(R.id.watchlist_loading);
        AppCompatImageView addButton = findViewById(R.id.watchlist_add);
        AppCompatImageView deleteButton = findViewById(R.id.watchlist_delete);

        switch (state) {
            case loading:
                progressBar.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                break;
            case present:
                progressBar.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            case notPresent:
                progressBar.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                break;
        }

        // Listeners are replaced on every call, and each one captures the state passed in, so a
        // click is checked against the state last shown.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (state == WatchlistState.notPresent) {
                    anchorView = view;

                    // count the stocks already in the watchlist
                    int watchlistSize = -1;
                    Context context = getApplicationContext();
                    if (context != null) {
                        SQLiteOpenHelper helper = IpoDatabase.getInstance(context);
                        if (helper != null) {
                            // Counts every row of the local table, whatever its deal.
                            Cursor cursor = helper.getWritableDatabase().rawQuery("SELECT  * FROM watchlist", null);
                            if (cursor != null) {
                                watchlistSize = cursor.getCount();
                                cursor.close();
                            }
                        }
                    }

                    // check if the max of 10 has been reached
                    if (watchlistSize >= 10) {
                        Context analyticsContext = getApplicationContext();
                        if (analyticsContext != null) {
                            FirebaseAnalytics.getInstance(analyticsContext).logEvent("ipo_watchlist_limit", null);
                        }
                        String message = "You are only allowed to add up to 10 IPOs to your watchlist";

                        // anchorView was set at the start of this click, so the snackbar always
                        // gets its anchor here.
                        if (anchorView != null) {
                            com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar
                                    .make(anchorView, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
                            snackbar.setAction("Action", null).show();
                        }
                    } else {
                        // Shows loading until a result comes back through onStocksUpdated.
                        updateWatchlistButtons(WatchlistState.loading);
                        // Queued before any request starts.
                        pendingActions.add("add");

                        // The local row is written first, before the remote outcome is known.
                        IpoDatabase.insertWatchlistItem(getApplicationContext(), deal);

                        FirebaseUser user = AuthManager.getCurrentUser();
                        // With no signed-in user, a failed add is reported at once. That restores
                        // the buttons from inWatchlist, shows the error snackbar and, as that case
                        // does for any result, still raises the trending count.
                        if (user == null) {
                            onStocksUpdated(StockListener.DataType.ADD_TO_WATCHLIST, false, null, null, null);
                        } else {
                            Map<String, Object> update = new HashMap<>();
                            // arrayUnion adds the name only if it is absent. The Firestore list
                            // holds deal names, while the local table is keyed by the
                            // getListingDate value.
                            update.put("watchlist", FieldValue.arrayUnion(stockName));
                            FirebaseFirestore.getInstance().collection("users").document(user.getUid())
                                    .update(update)
                                    .addOnCompleteListener(new WatchlistAddListener(StockInfoActivity.this));
                        }

                        Context analyticsContext = getApplicationContext();
                        // Reads deal, so like the delete handler this needs deal to be set.
                        String name = deal.name;
                        String id = deal.getListingDate();
                        if (analyticsContext != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", name);
                            bundle.putString("deal_id", id);
                            FirebaseAnalytics.getInstance(analyticsContext).logEvent("ipo_watchlist_add", bundle);
                        }
                    }
                } else Log.e("StockInfoActivity", "addStockToWatchList skipped due to error");
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (state == WatchlistState.present) {
                    // Switching to loading first hides both buttons, so repeated taps cannot start
                    // a second request.
                    updateWatchlistButtons(WatchlistState.loading);
                    anchorView = view;
                    pendingActions.add("remov");

                    Context context = getApplicationContext();
                    // Dereferences deal, so a click before GET_STOCK_BY_NAME_OR_DEAL_ID has set deal throws here.
                    String id = deal.getListingDate();
                    if (context != null) {
                        try {
                            SQLiteOpenHelper helper = IpoDatabase.getInstance(context);
                            if (helper != null) {
                                // Removes every local row with that dealId.
                                helper.getWritableDatabase()
                                        .delete("watchlist", "dealId = ?", new String[]{String.valueOf(id)});
                            }
                        } catch (Exception e) {
                            Log.e("LocalDatabase", "deleteStockFromWatchlist: Unable to delete stock " + e.toString());
                        }
                    }

                    FirebaseUser user = AuthManager.getCurrentUser();
                    if (user == null) {
                        // Same path as the add handler: with no user, a failed remove is reported
                        // at once and the buttons are restored from inWatchlist.
                        onStocksUpdated(StockListener.DataType.REMOVE_FROM_WATCHLIST, false, null, null, null);
                    } else {
                        Map<String, Object> update = new HashMap<>();
                        // arrayRemove removes every occurrence of the name from the user's list.
                        update.put("watchlist", FieldValue.arrayRemove(stockName));
                        FirebaseFirestore.getInstance().collection("users").document(user.getUid())
                                .update(update)
                                .addOnCompleteListener(new WatchlistRemoveListener(StockInfoActivity.this));
                    }

                    Context analyticsContext = getApplicationContext();
                    String name = deal.name;
                    String analyticsId = deal.getListingDate();
                    if (analyticsContext != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", name);
                        bundle.putString("deal_id", analyticsId);
                        FirebaseAnalytics.getInstance(analyticsContext).logEvent("ipo_watchlist_remove", bundle);
                    }
                } else Log.e("StockInfoActivity", "removeStockFromWatchList skipped due to error");
            }
        });
    }

    /**
     * Shows the result of a watchlist add or remove action.
     * @param actionText take the value of add or remov
     * @param success whether the action succeeded
     */
    public final void showWatchlistResult(String actionText, boolean success) {
        // Without an anchor nothing happens here, and that includes the button update.
        if (anchorView == null) return;
        String fullMsg = "", message = "";

        if (!success) {
            Log.d("StockInfoActivity", "updateWatchlistCommands some error occured");
            // The buttons go back to the state they had before the loading one.
            updateWatchlistButtons(inWatchlist ? WatchlistState.present : WatchlistState.notPresent);

            if (anchorView == null) return;
            // For example, with stockName "Acme", a failed add reads "Error adding Acme to watch
            // list", and a failed remove reads "Error removing Acme to watch list".
            fullMsg = "Error " + actionText + "ing ";
            message = fullMsg + stockName + " to watch list";
        }
        else {
            // On success the flag follows the action: "add" gives true and "remov" gives false.
            inWatchlist = actionText.equals("add");
            updateWatchlistButtons(inWatchlist ? WatchlistState.present : WatchlistState.notPresent);

            if (anchorView == null) return;
            // For example, "add" gives "Acme added to watch list" and "remov" gives "Acme removed
            // from watch list".
            fullMsg = stockName + " " + actionText + "ed ";
            message = fullMsg + (inWatchlist ? "to" : "from") + " watch list";
        }

        com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar
                .make(anchorView, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null).show();
    }

    /*** Tabs functionality for the stock info Activity */
    /**
     * Order of the tabs
     */
    public enum StockTab {
        /**
         * Declaration order is the tab order, because the filter loop walks values() from first to
         * last.
         */
        ipoDetails, news, videos, performance, analysis, profile, profileFinancial, spacFiling, spacMore
    }
}
