/*
 * Loads IPO stocks for a time range by issuing one date-range fetch per enabled status and merging
 * the answers for the subclass. load either starts a fetch or queues the request while one is
 * running. The loader receives each answer in onStocksUpdated, which counts down pendingCount.
 * When the last answer arrives, it delivers the merged list and calls loadNext to start the next
 * waiting request. The last key's results are reused when that key is loaded again without force.
 */
package app.stocks.loader;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.MainActivity.IpoStatus;

import app.chart.AnalysisData;
import app.data.firestore.StockFetcher;
import app.ipo.stocks.list.StockInfo;
import app.ipo.stocks.list.StockKey;
import app.trading.DateUtils;
import app.trading.callbacks.StockListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public abstract class StockLoader implements StockListener {
    public final StockFetcher fetcher;

    /**
     * Holds the running request as well as waiting ones. On completion, the running request is
     * taken out and receives the results.
     */
    public final Queue<LoadRequest> queue = new LinkedList<LoadRequest>();
    /**
     * Merges one fetch's answers, keyed by listing date and date; it is cleared when a fetch
     * starts, so entries never mix across requests.
     */
    public final Map<StockKey, StockInfo> resultsByKey = new HashMap<StockKey, StockInfo>();

    /**
     * True from the start of a fetch until its results are delivered; while true, load only
     * queues.
     */
    public boolean loading = false;

    /**
     * Number of status fetches still unanswered; it reaches -1 when no status is enabled.
     */
    public int pendingCount;
    /**
     * The last started request; it stays set after delivery so that a repeated key can reuse
     * results.
     */
    public LoadRequest current;
    public List<StockInfo> results;

    public final Map<MainActivity.IpoStatus, Boolean> enabledTypes;

    public StockLoader(Map<MainActivity.IpoStatus, Boolean> types) {
        enabledTypes = types;
        fetcher = new StockFetcher(null);
    }

    public abstract void deliverResults(Object key, List<StockInfo> stocks);

    public final void loadNext() {
        LoadRequest next = queue.poll();
        if (next == null) {
            return;
        }
        load(next.key, next.start, next.end, false);
    }

    public final void load(Object key, long start, long end, boolean force) {
        if (loading) {
            // A request whose key matches the running one is dropped, even if its start and end
            // differ.
            if (!current.key.equals(key)) {
                LoadRequest req = new LoadRequest(key, start, end);
                queue.add(req);
            }
            return;
        }
        // Same key as the last finished load and not forced: the stored list is delivered without
        // fetching, then the next waiting request runs.
        if (!force && current != null && results != null && current.key.equals(key)) {
            deliverResults(key, results);
            loadNext();
        } else {
            loading = true;
            current = new LoadRequest(key, start, end);
            // The running request is queued too; completion takes it out and delivers to it.
            queue.add(current);
            // Both bounds are formatted once and shared by every status fetch below.
            String startStr = DateUtils.formatMillis(start);
            String endStr = DateUtils.formatMillis(end);
            pendingCount = 0;
            resultsByKey.clear();
            // Each enabled status adds one expected answer; with priced and filed enabled,
            // pendingCount ends at 2. The map needs an entry for each of these four statuses
            // because every get result is unboxed.
            if (enabledTypes.get(IpoStatus.priced)) {
                ++pendingCount;
                fetcher.getStocksByDate(this, startStr, endStr, IpoStatus.priced);
            }
            if (enabledTypes.get(IpoStatus.filed)) {
                ++pendingCount;
                fetcher.getStocksByDate(this, startStr, endStr, IpoStatus.filed);
            }
            if (enabledTypes.get(IpoStatus.expected)) {
                ++pendingCount;
                fetcher.getStocksByDate(this, startStr, endStr, IpoStatus.expected);
            }
            if (enabledTypes.get(IpoStatus.withdrawn)) {
                ++pendingCount;
                fetcher.getStocksByDate(this, startStr, endStr, IpoStatus.withdrawn);
            }
            // With no status enabled, this direct completion call drops pendingCount to -1, which
            // still meets the <= 0 check, so an empty list is delivered.
            if (pendingCount == 0) {
                onStocksUpdated(DataType.GET_STOCKS_BY_DATE, true, null, null, null);
            }
        }
    }

    @Override
    public void onStocksUpdated(StockListener.DataType type, boolean success, List<StockInfo> stocks, StockInfo fullStock, AnalysisData analysisData) {
        if (type != DataType.GET_STOCKS_BY_DATE) {
            // other request types are ignored
        } else {
            // Each answer counts down once whether or not it succeeded.
            --pendingCount;
            if (stocks != null && stocks.size() >= 1) {
                for(StockInfo info : stocks) {
                    // Stocks sharing a listing date and date collapse to one entry, and a later
                    // answer replaces an earlier one. An expected stock never replaces an existing
                    // entry: priced then expected keeps priced, and expected then priced also ends
                    // with priced.
                    StockKey key = new StockKey(info.getListingDate(), info.getDate());
                    boolean skip = false;
                    if (resultsByKey.containsKey(key)) {
                        StockInfo prev = resultsByKey.get(key);
                        if (prev != null && info.status.equals(IpoStatus.expected.name())) {
                            // an existing entry is kept over an expected one
                            skip = true;
                        }
                    }
                    if (!skip) {
                        // SPACs, recognized by isSpac or by a logo URL containing SPAC.png, are
                        // kept only when joker2 is enabled.
                        if (enabledTypes.get(IpoStatus.joker2) || (!info.isSpac() && (info.logoImageUrl == null || !info.logoImageUrl.contains("SPAC.png")))) {
                            resultsByKey.put(key, info);
                        }
                    }
                }
            }
            if (pendingCount <= 0) {
                results = new ArrayList<StockInfo>();
                results.addAll(resultsByKey.values());
                List<StockInfo> copy = results;
                // remove matches by identity because LoadRequest does not override equals; only a
                // current request still in the queue is delivered and clears loading.
                LoadRequest req = queue.remove(current) ? current : null;
                if (req != null) {
                    int count = copy != null ? copy.size() : 0;
                    deliverResults(req.key, copy);
                    loading = false;
                }
                // Starts the next waiting request, or does nothing when the queue is empty.
                loadNext();
            }
        }
    }
}
