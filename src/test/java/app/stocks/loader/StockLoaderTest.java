/*
 * Tests StockLoader on its seed deals. Recorder subclasses it to store the sorted symbols of each
 * delivered range under the key it was loaded with. Ranges are queued with load, and the loads
 * complete and deliver only once Screens.settle drains the main looper. The filters map turns the
 * four statuses on or off together, and joker2 separately decides whether SPACs appear.
 */
package app.stocks.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drametor.dorravex.MainActivity.IpoStatus;
import com.drametor.dorravex.Screens;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;

/** The calendar's loader: queued ranges, status and SPAC filters, on the seed deals (Nov 2026 - Jan 2027). */
@RunWith(RobolectricTestRunner.class)
public class StockLoaderTest {

    /**
     * The four statuses share one flag so a test can switch them all off at once; joker2 is the
     * separate SPAC switch.
     */
    private static Map<IpoStatus, Boolean> filters(boolean on, boolean spacs) {
        Map<IpoStatus, Boolean> map = new HashMap<>();
        for (IpoStatus status : new IpoStatus[]{IpoStatus.priced, IpoStatus.filed, IpoStatus.expected, IpoStatus.withdrawn}) {
            map.put(status, on);
        }
        map.put(IpoStatus.joker2, spacs);
        return map;
    }

    private static final class Recorder extends StockLoader {
        final Map<Object, String> got = new HashMap<>();

        Recorder(Map<IpoStatus, Boolean> types) {
            super(types);
        }

        @Override
        public void deliverResults(Object key, List<StockInfo> stocks) {
            // A TreeSet sorts and dedupes the symbols, so the joined string does not depend on
            // delivery order.
            TreeSet<String> symbols = new TreeSet<>();
            for (StockInfo stock : stocks) {
                symbols.add(stock.getSymbol());
            }
            got.put(key, String.join(",", symbols));
        }

        void month(String key, String first, String last) {
            // Each date is parsed and passed as epoch milliseconds, the start and end of the
            // range.
            load(key, DateUtils.parseDate(first).getTime(), DateUtils.parseDate(last).getTime(), false);
        }
    }

    @Test
    public void eachQueuedRangeGetsItsOwnDealsAndFiltersApply() {
        Recorder loader = new Recorder(filters(true, true));
        loader.month("nov", "2026-11-01", "2026-11-30");
        loader.month("dec", "2026-12-01", "2026-12-31");
        loader.month("jan", "2027-01-01", "2027-01-31");
        // Nothing has been delivered before this; the queued loads complete and deliver inside
        // settle.
        Screens.settle();
        assertEquals("CRAQU,HLDN,TDWH", loader.got.get("nov"));
        assertEquals("BFTX,GRLC,MPLF,NWRB,SKYD,VRDF", loader.got.get("dec"));
        assertEquals("ORSH", loader.got.get("jan"));

        // SPACs (flag or SPAC logo) are left out unless joker2 is on.
        Recorder noSpacs = new Recorder(filters(true, false));
        noSpacs.month("nov", "2026-11-01", "2026-11-30");
        Screens.settle();
        assertEquals("HLDN,TDWH", noSpacs.got.get("nov"));

        // With every status off the load still ends, empty, and the loader takes the next one.
        Recorder none = new Recorder(filters(false, true));
        none.month("nov", "2026-11-01", "2026-11-30");
        none.month("dec", "2026-12-01", "2026-12-31");
        Screens.settle();
        // An empty string, not null, shows that deliverResults ran for the second queued range
        // with no deals.
        assertEquals("", none.got.get("dec"));
        assertFalse(none.loading);
    }
}
