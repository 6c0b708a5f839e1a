/*
 * Renders stock rows through StockList and checks their text, price line, logo visibility, status
 * background and empty state. It also checks VariationComparator's order and how list updates sort
 * by date. The logo test points storage at a temporary directory holding one logo file, so a
 * present file and a missing file can be told apart.
 */
package app.ipo.stocks.list;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.trading.callbacks.StockListener;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockListTest {

    /**
     * Every stock gets the same date, so sorting by date plays no part unless a test changes it.
     */
    static StockInfo stock(String name, String status, String price, String last, String variation, String spac, String target, String logo) {
        StockInfo stock = new StockInfo();
        stock.name = name;
        stock.status = status;
        stock.date = "2026-12-01";
        stock.price = price;
        stock.currentPrice = last;
        stock.changePercentRaw = variation;
        stock.spacFlag = spac;
        stock.spacTarget = target;
        stock.logoImageUrl = logo;
        return stock;
    }

    @Test
    public void rowsShowPriceTargetLogoAndStatusColourByTheRules() throws Exception {
        File dir = Files.createTempDirectory("storage").toFile();
        new File(dir, "logos").mkdirs();
        // These bytes become the only logo in storage, at logos/OK.png.
        Files.write(new File(dir, "logos/OK.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        // The property is cleared in finally so later tests do not read this directory.
        System.setProperty("firebase.storage.dir", dir.getPath());
        try {
            MainActivity activity = Screens.startMain(null);
            View root = activity.getLayoutInflater().inflate(R.layout.fragment_stock_tab, null);
            StockList list = new StockList(activity, root, R.id.stocks_list, R.id.default_empty_list, R.id.stock_list_progressBar, false);
            list.renderRows(Arrays.asList(
                    stock("Ash Corp", "priced", "10.00", "9.77", "-2.3", "false", null, "gs://b/logos/OK.png"),
                    stock("Crest Acquisition", "filed", "10.00", null, null, "true", "Lumen Grid (pending)", "gs://b/logos/MISSING.png"),
                    stock("Lumen Grid / Crest Acquisition", "expected", "null", null, null, "True", "Lumen Grid", null)), true);
            Screens.settle();
            ViewGroup rows = root.findViewById(R.id.stocks_list);
            // Three stocks give six children, with the rows at the even indexes 0, 2 and 4.
            assertEquals(6, rows.getChildCount());
            // A variation of -2.3 is shown as -2.30% in the down colour, after the current price.
            assertEquals("Ash Corp\npriced\n2026-12-01\n9.77\n-2.30%\n", Screens.text(rows.getChildAt(0)));
            assertEquals(activity.getColor(R.color.colorStock_variation_down),
                    ((TextView) rows.getChildAt(0).findViewById(R.id.price_second_line)).getCurrentTextColor());
            // The SPAC target is shown without its parenthesised part. With no current price, the
            // IPO price is shown with its label.
            assertEquals("Crest Acquisition\nLumen Grid \nfiled\n2026-12-01\n10.00\nIPO price\n", Screens.text(rows.getChildAt(2)));
            // The string "null" as a price shows no price lines at all.
            assertEquals("Lumen Grid / Crest Acquisition\nexpected\n2026-12-01\n", Screens.text(rows.getChildAt(4)));
            assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.stock_logo).getVisibility());
            // A logo whose file is missing and a null logo are both hidden.
            assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.stock_logo).getVisibility());
            assertEquals(View.GONE, rows.getChildAt(4).findViewById(R.id.stock_logo).getVisibility());
            int[] colors = g.h.e.d0.f0.h.I(activity);
            View filedRow = rows.getChildAt(2).findViewById(R.id.main_stock_layout);
            // The filed row's background must equal the entry at filed's ordinal in the array
            // returned above.
            assertEquals(colors[MainActivity.IpoStatus.filed.ordinal()], ((ColorDrawable) filedRow.getBackground()).getColor());

            // An empty list with the loading flag off shows the empty view and hides the progress
            // bar.
            list.renderRows(new ArrayList<>(), false);
            assertEquals(View.VISIBLE, list.emptyView.getVisibility());
            assertEquals(View.GONE, list.progressBar.getVisibility());
        } finally {
            System.clearProperty("firebase.storage.dir");
        }
    }

    @Test
    public void topPerformersSortByVariationAndUnreadableValuesGoLast() {
        // Expected descending order: B (12.25), A (1.5), C (-4), then D with no variation last.
        VariationComparator descending = new VariationComparator(null, true);
        List<StockInfo> stocks = new ArrayList<>(Arrays.asList(
                stock("A", "priced", null, null, "1.5", null, null, null),
                stock("D", "priced", null, null, null, null, null, null),
                stock("B", "priced", null, null, "12.25", null, null, null),
                stock("C", "priced", null, null, "-4", null, null, null)));
        stocks.sort(descending);
        assertEquals("B", stocks.get(0).name);
        assertEquals("C", stocks.get(2).name);
        assertEquals("D", stocks.get(3).name);
    }

    @Test
    public void trendingEntryWithoutStatusStillRendersAndUndatedDealsSortLast() {
        MainActivity activity = Screens.startMain(null);
        View root = activity.getLayoutInflater().inflate(R.layout.fragment_stock_tab, null);
        StockList list = new StockList(activity, root, R.id.stocks_list, R.id.default_empty_list, R.id.stock_list_progressBar, false);
        list.onStocksUpdated(StockListener.DataType.GET_TRENDING_LIST, true,
                new ArrayList<>(Arrays.asList(stock("Nostatus Inc", "null", null, null, null, null, null, null))), null, null);
        assertEquals("Nostatus Inc\n2026-12-01\n", Screens.text(list.listLayout.getChildAt(0)));

        // The first call's rows are removed so that child indexes start at the new deals.
        list.listLayout.removeAllViews();
        List<StockInfo> deals = new ArrayList<>();
        String[] dates = {"2026-12-03", null, "2026-12-01", "2026-12-02"};
        for (int i = 0; i < dates.length; i++) {
            StockInfo deal = stock("Deal " + dates[i], "priced", null, null, null, null, null, null);
            deal.date = dates[i];
            deal.dealId = "d" + i;
            deals.add(deal);
        }
        // The deals arrive out of date order. They must come out ascending, with the undated deal
        // last.
        list.onStocksUpdated(StockListener.DataType.GET_STOCKS_BY_DATE, true, deals, null, null);
        StringBuilder order = new StringBuilder();
        // The loop steps by 2 to read only the row views, skipping the child after each row.
        for (int i = 0; i < list.listLayout.getChildCount(); i += 2) {
            order.append(((TextView) list.listLayout.getChildAt(i).findViewById(R.id.company_name)).getText()).append(';');
        }
        assertEquals("Deal 2026-12-01;Deal 2026-12-02;Deal 2026-12-03;Deal null;", order.toString());
    }
}
