/*
 * Feeds StockFetcher four per-status answers at a time and checks the single merged answer it
 * reports. The latest dated deal wins, priced beats expected on the same date, deals without a
 * date are skipped, and four empty answers report failure with no stock.
 */
package app.data.firestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ipo.stocks.list.StockInfo;
import app.trading.callbacks.StockListener;

/** The merge of the four per-status lookups that StockInfoActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class StockFetcherTest {

    private final StockFetcher fetcher = new StockFetcher(null);
    private StockInfo merged;
    private Boolean found;
    private int answers;

    private static StockInfo deal(String status, String date) {
        StockInfo deal = new StockInfo();
        deal.status = status;
        deal.date = date;
        return deal;
    }

    private void answer(StockInfo... perStatus) {
        // Clearing the pending count and latest deal lets each batch start fresh instead of
        // merging with the previous one.
        fetcher.pendingCount = 0;
        fetcher.latestDeal = null;
        fetcher.resultCallback = (type, success, stocks, stock, analysis) -> {
            // The per-status answers arrive with the ..._AND_STATUS type, but the merged answer
            // must carry the plain lookup type.
            assertEquals(StockListener.DataType.GET_STOCK_BY_NAME_OR_DEAL_ID, type);
            answers++;
            found = success;
            merged = stock;
        };
        for (StockInfo deal : perStatus) {
            fetcher.onStocksUpdated(StockListener.DataType.GET_STOCK_BY_NAME_OR_DEAL_ID_AND_STATUS, true, null, deal, null);
        }
    }

    @Test
    public void latestDatedDealWinsPricedBeatsExpectedOnATieUndatedIsSkipped() {
        // Both the string "null" and a real null date count as undated.
        answer(deal("priced", "2026-12-01"), deal("expected", "2026-12-01"), deal("filed", "2026-11-01"), deal("withdrawn", "null"));
        assertEquals(1, answers);
        assertEquals("priced", merged.status);

        answer(deal("filed", "2026-11-01"), null, deal("expected", "2026-12-05"), deal("withdrawn", null));
        assertEquals("expected", merged.status);

        // This is the third merged answer overall, since every batch of four yields exactly one.
        answer(null, null, null, null);
        assertEquals(3, answers);
        assertFalse(found);
        assertNull(merged);
    }
}
