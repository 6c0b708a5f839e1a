package app.ui.emulator.listeners;

import com.drametor.dorravex.ui.emulator.EmulatorFragment;
import com.innovattic.rangeseekbar.RangeSeekBar;

import app.trading.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A listener of a range seek bar of the {@link EmulatorFragment}.
 */
public class RangeSeekBarListener implements RangeSeekBar.a {

    /**
     * This field is final, so the listener stays bound to the one fragment it was built with.
     */
    public final EmulatorFragment fragment;

    public RangeSeekBarListener(EmulatorFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * The thumbs pick the buying and selling days of the quote history: their closes become the
     * prices, the chart highlights the days between them and the results are recomputed.
     */
    @Override
    public void onValueChanged(int minThumbValue, int maxThumbValue) {
        try {
            JSONArray history = new JSONArray(fragment.quote.getHistoryJson());
            JSONObject buying = history.getJSONObject(minThumbValue);
            JSONObject selling = history.getJSONObject(maxThumbValue);
            fragment.buyingDate = DateUtils.formatCompactDate(String.valueOf(buying.get("date")));
            fragment.buyingPrice = Float.parseFloat(String.valueOf(buying.get("close")));
            fragment.sellingDate = DateUtils.formatCompactDate(String.valueOf(selling.get("date")));
            fragment.sellingPrice = Float.parseFloat(String.valueOf(selling.get("close")));
            fragment.updateBuyingPriceVisibility(true);
            fragment.sharesValue = fragment.sharesCount * fragment.buyingPrice;
            fragment.updateResults();
            fragment.drawQuoteChart(minThumbValue, maxThumbValue + 1);
        } catch (Exception ignored) {
        }
    }
}
