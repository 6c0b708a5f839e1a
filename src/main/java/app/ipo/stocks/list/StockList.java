/*
 * Fills a vertical list of IPO rows inside a root view and acts as the listener for a StockFetcher
 * it creates. loadStocks either shows cached stocks at once or clears the list and asks for a date
 * range chosen by IPO status. The answers come back through onStocksUpdated, which filters, merges
 * and sorts them before renderRows builds the rows. A trending list takes a second path: each
 * entry is looked up by name and status, and the list is drawn once the count of pending lookups
 * reaches zero. The static helpers fill text, prices, percentage changes, status colors and logos,
 * hiding any view whose value is missing or fails.
 */
package app.ipo.stocks.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.MainActivity.IpoStatus;
import com.drametor.dorravex.R;
import com.drametor.dorravex.stocks.StockInfoActivity;

import app.auth.AuthManager;
import app.chart.AnalysisData;
import app.data.firestore.StockFetcher;
import app.trading.AppRequestBuilder;
import app.trading.AppRequestManager;
import app.trading.DateUtils;
import app.trading.callbacks.StockListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Renders IPO rows into listLayout. Results arrive through onStocksUpdated, are merged by StockKey,
 * sorted by date and appended, and the empty view and progress bar are switched along the way.
 */
public class StockList implements StockListener {
    /**
     * Created in the constructor with the activity and given this list as the callback target for
     * every request.
     */
    public final StockFetcher stockLoader;
    /**
     * The last GET_TRENDING_LIST result; lookup answers replace its entries in place, so it must
     * be set before those answers arrive.
     */
    public List<StockInfo> stocks;
    /**
     * Reset to 0 by loadStocks; each GET_STOCKS_BY_DATE answer decrements it, and the merged rows
     * are drawn once it is at or below zero.
     */
    public int remainingLoads;
    /**
     * Set to the size of the GET_TRENDING_LIST list. Each GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS
     * answer decrements it, and rows render when it falls below 1.
     */
    public int remainingUpdates;
    /**
     * Merges date-range results by listing date plus date, so two answers for the same pair keep
     * one row.
     */
    public final Map<StockKey, StockInfo> stockMap = new HashMap<>();
    public MainActivity activity;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final View rootView;
    public final LinearLayout listLayout;
    /**
     * Below 1 means no limit; renderRows stops after this many rows otherwise.
     */
    public int rowLimit = -1;
    /**
     * When true, rows drawn from date-range results get the status background color; loadStocks
     * resets it to false.
     */
    public boolean showMainStock = false;
    /**
     * When false, SPAC entries are dropped while merging date-range results.
     */
    public boolean includeSpacs = false;
    /**
     * Chosen by loadStocks: ascending for expected IPOs, descending for priced and filed ones.
     */
    public boolean descendingSort = false;
    /**
     * When true, setEmptyVisible also toggles the whole root view.
     */
    public boolean hasMainLayout = false;

    /**
     * All three views are looked up inside rootLayout, so the ids must belong to that layout; a
     * missing id leaves the field null and the methods that use it skip it.
     */
    public StockList(MainActivity activity, View rootLayout, int listLayoutId, int emptyViewId, int progressBarId, boolean hasMainLayout) {
        this.activity = activity;
        this.hasMainLayout = hasMainLayout;
        stockLoader = new StockFetcher(activity);
        rootView = rootLayout;
        emptyView = rootView.findViewById(emptyViewId);
        progressBar = rootView.findViewById(progressBarId);
        listLayout = rootView.findViewById(listLayoutId);
    }

    /**
     * Hides the view while the image loads, shows it on success and removes it from layout on
     * failure, on a missing URL, or if any step throws.
     */
    public static void loadLogo(ImageView view, String imageUrl, Context context) {
        if (view == null) {
            return;
        }
        try {
            if (!StockInfo.isMissing(imageUrl) && g.h.e.d0.f0.h.Q(context)) {
                // Logo stays hidden until the image has loaded
                view.setVisibility(View.INVISIBLE);
                FirebaseStorage storage = FirebaseStorage.a();
                StorageReference url = storage.c(imageUrl);
                AppRequestManager manager = (AppRequestManager) g.d.a.c.d(context);
                g.d.a.h request = manager.m();
                request.K(url);
                AppRequestBuilder builder = (AppRequestBuilder) request;
                // Returning false from both callbacks lets Glide continue its normal handling of
                // the target, so this listener only changes visibility.
                RequestListener listener = new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        view.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        view.setVisibility(View.VISIBLE);
                        return false;
                    }
                };
                builder.V = null;
                builder.C(listener);
                builder.H(view);
                return;
            }
            // Reached when the URL is missing or the check beside it fails, so no empty slot is
            // left for the logo.
            view.setVisibility(View.GONE);
        } catch (Exception e) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one stock_row, fills its fields and appends it to listLayout; the row is not
     * attached until the last step, so a throw while filling leaves nothing added.
     */
    public final void addRow(LayoutInflater inflater, LinearLayout listLayout, final StockInfo stock, boolean isMainStock) {
        View view = inflater.inflate(R.layout.stock_row, listLayout, false);
        View.OnClickListener onListener = new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                String symbol = stock.getSymbol();
                String companyName = stock.name;
                String status = stock.status;
                // Sign-in is checked at click time, not when the row is built, so a user who signs
                // in later can open the details without a redraw.
                if (AuthManager.getCurrentUser() == null) {
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "Sign in to access IPO details", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Action", (View.OnClickListener) null);
                    snackbar.show();
                } else {
                    // StockInfoActivity reads the name, symbol and status extras, so these keys
                    // must stay in step with that screen.
                    Intent intent = new Intent(activity.getApplicationContext(), StockInfoActivity.class);
                    intent.putExtra("name", companyName);
                    intent.putExtra("symbol", symbol);
                    intent.putExtra("status", status);
                    activity.startActivity(intent);
                }
            }
        };
        view.setOnClickListener(onListener);
        TextView nameView = view.findViewById(R.id.company_name);
        String text = stock.name;
        setTextOrHide(nameView, text);
        // Without a target rename the SPAC target view is left as the layout defines it.
        if (stock.hasTargetRename()) {
            TextView spacTargetView = view.findViewById(R.id.spac_target_name);
            text = stock.getSpacTarget();
            setTextOrHide(spacTargetView, text);
        }
        TextView statusView = view.findViewById(R.id.status);
        text = stock.status;
        setTextOrHide(statusView, text);
        TextView dateView = view.findViewById(R.id.date);
        text = stock.getDate();
        setTextOrHide(dateView, text);
        TextView priceUpperView = view.findViewById(R.id.price_first_line);
        TextView priceLowerView = view.findViewById(R.id.price_second_line);
        // The listed price goes in as the fallback and the current price as the live value, so a
        // live price always takes precedence in setPriceLines.
        String price = stock.getPrice();
        String variation = stock.getCurrentPrice();
        String todayPercent = stock.changePercentRaw;
        setPriceLines(priceUpperView, priceLowerView, price, variation, todayPercent, activity);
        ImageView logoImageView = view.findViewById(R.id.stock_logo);
        String imageUrl = stock.logoImageUrl;
        Context context = activity.getApplicationContext();
        loadLogo(logoImageView, imageUrl, context);
        // Only the highlighted row gets its background colored by IPO status.
        if (isMainStock) {
            View mainLayout = view.findViewById(R.id.main_stock_layout);
            String status = stock.status;
            int[] colors = g.h.e.d0.f0.h.I(activity);
            setStatusColor(mainLayout, status, colors);
        }
        listLayout.addView(view);
    }

    @Override
    public void onStocksUpdated(DataType event, boolean fromCache, List<StockInfo> stocks, StockInfo stockInfo, AnalysisData analysis) {
        switch (event) {
            // Answer to a date-range request from loadStocks.
            case GET_STOCKS_BY_DATE:
                remainingLoads--;
                if (stocks != null && stocks.size() >= 1) {
                    for (StockInfo item : stocks) {
                        StockKey key = new StockKey(item.getListingDate(), item.getDate());
                        // An expected entry does not replace one already collected
                        if (stockMap.containsKey(key)) {
                            StockInfo stockRecord = stockMap.get(key);
                            if (stockRecord != null && item.status.equals(IpoStatus.expected.name())) {
                                continue;
                            }
                        }
                        // An entry counts as a SPAC either by its own flag or by a logo URL
                        // containing SPAC.png.
                        if (!includeSpacs) {
                            if (item.isSpac()) {
                                continue;
                            }
                            String url = item.logoImageUrl;
                            if (url != null && url.contains("SPAC.png")) {
                                continue;
                            }
                        }
                        // Any other duplicate replaces the stored entry, so the last answer wins
                        // unless it is an expected one.
                        stockMap.put(key, item);
                    }
                }
                // Render once every date range has answered
                if (remainingLoads <= 0) {
                    List<StockInfo> stockList = new ArrayList<>(stockMap.values());
                    Comparator<StockInfo> cp = new Comparator<StockInfo>() {
                        public int compare(StockInfo i1, StockInfo i2) {
                            // Dates that are null or fail to parse sort after every parsed one.
                            int compareValue = 0;
                            try {
                                Date d1 = DateUtils.parseDate(i1.getDate());
                                Date d2 = DateUtils.parseDate(i2.getDate());
                                if (d1 != null && d2 != null) {
                                    if (descendingSort) {
                                        compareValue = d2.compareTo(d1);
                                    } else {
                                        compareValue = d1.compareTo(d2);
                                    }
                                } else {
                                    // Example: d1 parsed, d2 null gives compare(false, true) = -1,
                                    // so i1 sorts first; when both are null the result is 0.
                                    compareValue = Boolean.compare(d1 == null, d2 == null);
                                }
                            } catch (Exception ex) {
                            }
                            return compareValue;
                        }
                    };
                    Collections.sort(stockList, cp);
                    // Rows are appended to whatever listLayout already holds; loadStocks clears it
                    // before requesting.
                    renderRows(stockList, showMainStock);
                }
                break;
            // Draws the given list as is, with no merging, sorting or highlight.
            case updateRow:
                renderRows(stocks, false);
                break;
            case GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS:
                // Counted even when stockInfo is null; a null answer keeps the entry as listed.
                remainingUpdates--;
                if (stockInfo != null) {
                    // Relies on this.stocks from a previous GET_TRENDING_LIST event. Only the first
                    // entry with the same listing date is replaced.
                    for (int i = 0; i < this.stocks.size(); i++) {
                        StockInfo item = this.stocks.get(i);
                        String originalDate = item.getListingDate();
                        String updatedDate = stockInfo.getListingDate();
                        if (originalDate.equals(updatedDate)) {
                            this.stocks.set(i, stockInfo);
                            break;
                        }
                    }
                }
                // Render once every pending lookup has answered
                if (remainingUpdates < 1) {
                    renderRows(this.stocks, false);
                }
                break;
            // Keeps the list so later lookup answers can replace its entries by listing date.
            case GET_TRENDING_LIST:
                this.stocks = stocks;
                if (stocks == null || stocks.isEmpty()) {
                    setEmptyVisible(true);
                    setProgressVisible(false);
                } else {
                    // Every item is counted. One whose status is not an IpoStatus name gets no
                    // lookup because valueOf throws, so it is answered at once as not found.
                    remainingUpdates = stocks.size();
                    for (StockInfo item : stocks) {
                        try {
                            String status = item.status;
                            IpoStatus ipoStatus = IpoStatus.valueOf(status);
                            stockLoader.getStockByName(this, item.name, ipoStatus);
                        } catch (Exception ex) {
                            // The simulated empty answer decrements remainingUpdates, so if every
                            // status is unknown the list is drawn without any network answer.
                            onStocksUpdated(DataType.GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS, false, null, null, null);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Example: "1.5" shows "+1.50%" in the up color, "-0.456" shows "-0.46%" in the down color,
     * and "0" counts as up, showing "+0.00%"; text that does not parse hides the view.
     */
    public static void setVariation(TextView view, String percentChg, Context context) {
        if (StockInfo.isMissing(percentChg)) {
            view.setVisibility(View.GONE);
            return;
        }
        try {
            float chg = Float.parseFloat(percentChg);
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            String formattedChg = String.format(Locale.US, "%.2f", chg);
            String chgText = String.format("%s%%", formattedChg);
            if (chg < 0.0f) {
                int downColor = context.getResources().getColor(R.color.colorStock_variation_down);
                view.setTextColor(downColor);
            } else {
                int upColor = context.getResources().getColor(R.color.colorStock_variation_up);
                view.setTextColor(upColor);
                chgText = "+" + chgText;
            }
            view.setText(chgText);
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the color at the index of the status's IpoStatus ordinal; a missing status, an unknown
     * name or an ordinal beyond the array leaves the background unchanged.
     */
    public static void setStatusColor(View view, String status, int[] colors) {
        if (view == null) {
            return;
        }
        if (StockInfo.isMissing(status)) {
            return;
        }
        try {
            IpoStatus ipoStatus = IpoStatus.valueOf(status);
            int ordinal = ipoStatus.ordinal();
            if (ordinal >= 0 && ordinal < colors.length) {
                int color = colors[ordinal];
                view.setBackgroundColor(color);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With a live price the upper line shows it and the lower line shows the change; with only a
     * listed price the lower line shows the IPO price title in the price color; with neither both
     * lines are hidden.
     */
    public static void setPriceLines(TextView priceUpper, TextView priceLower, String currentPrice, String realtimePrice, String percentChg, Context context) {
        if (priceUpper == null) {
            return;
        }
        if (priceLower == null) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            if (StockInfo.isMissing(realtimePrice)) {
                if (StockInfo.isMissing(currentPrice)) {
                    priceUpper.setVisibility(View.GONE);
                    priceLower.setVisibility(View.GONE);
                } else {
                    setTextOrHide(priceUpper, currentPrice);
                    String ipoPriceTitle = context.getResources().getString(R.string.ipo_price_title);
                    setTextOrHide(priceLower, ipoPriceTitle);
                    int priceColor = context.getResources().getColor(R.color.colorStock_price);
                    priceLower.setTextColor(priceColor);
                }
            } else {
                setTextOrHide(priceUpper, realtimePrice);
                setVariation(priceLower, percentChg, context);
            }
        } catch (Exception e) {
            priceUpper.setVisibility(View.GONE);
            priceLower.setVisibility(View.GONE);
        }
    }

    /**
     * Used for every text field so missing values collapse their views instead of showing empty
     * text.
     */
    public static void setTextOrHide(TextView view, String text) {
        if (view == null) {
            return;
        }
        try {
            if (StockInfo.isMissing(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Appends up to rowLimit rows, each followed by a divider; example: rowLimit 5 with 12 stocks
     * gives 5 rows, rowLimit -1 gives all 12.
     */
    public final void renderRows(List<StockInfo> stocks, boolean includeHighlight) {
        if (activity == null) {
            return;
        }
        if (listLayout == null) {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // An empty list shows the empty view; a non-empty one only hides the progress bar and
        // leaves the empty view as it was.
        if (stocks == null || stocks.isEmpty()) {
            setEmptyVisible(true);
            setProgressVisible(false);
        } else {
            int maximumIndex = rowLimit < 1 ? stocks.size() : rowLimit;
            for (int i = 0; i < maximumIndex && i < stocks.size(); i++) {
                try {
                    StockInfo stock = stocks.get(i);
                    addRow(inflater, listLayout, stock, includeHighlight);
                    View view = inflater.inflate(R.layout.divider_line, listLayout, false);
                    listLayout.addView(view);
                } catch (Exception ignored) {
                }
            }
            setProgressVisible(false);
        }
    }

    /**
     * A non-empty cache is drawn at once with no request and without clearing the list; otherwise
     * the list, map and counter are reset before one date-range request.
     */
    public void loadStocks(IpoStatus status, int rowLimit, List<StockInfo> cachedStocks) {
        this.showMainStock = false;
        if (cachedStocks == null || cachedStocks.isEmpty()) {
            setEmptyVisible(false);
            setProgressVisible(true);
            this.rowLimit = rowLimit;
            if (listLayout == null) {
                return;
            }
            listLayout.removeAllViews();
            remainingLoads = 0;
            stockMap.clear();
            // Expected IPOs cover today through next month, oldest first; priced and filed cover
            // last month through today, newest first. Other statuses start no request here.
            if (status.equals(IpoStatus.expected)) {
                descendingSort = false;
                String startDate = DateUtils.getToday();
                String endDate = DateUtils.getNextMonth();
                stockLoader.getStocksByDate(this, startDate, endDate, status);
            } else if (status.equals(IpoStatus.priced) || status.equals(IpoStatus.filed)) {
                descendingSort = true;
                String startDate = DateUtils.getLastMonth();
                String endDate = DateUtils.getToday();
                stockLoader.getStocksByDate(this, startDate, endDate, status);
            }
        } else {
            renderRows(cachedStocks, showMainStock);
        }
    }

    /**
     * Because emptyView is looked up inside rootView, with hasMainLayout set the root and the
     * empty view inside it are hidden together.
     */
    public final void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (hasMainLayout && rootView != null) {
            rootView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Does nothing when the progress bar id was not found in the root view.
     */
    public final void setProgressVisible(boolean visible) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
