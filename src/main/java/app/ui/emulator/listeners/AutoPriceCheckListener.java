/*
 * Reacts to the buying-price check box of the emulator fragment by picking a price from the
 * fragment's current quote and storing it as the fragment's buying price. It then recomputes the
 * invested value from the share count and refreshes the results. Nothing happens while the quote
 * or its chart data is null.
 */
package app.ui.emulator.listeners;

import android.widget.CompoundButton;

import app.chart.AnalysisData;

import com.drametor.dorravex.ui.emulator.EmulatorFragment;

import org.json.JSONArray;

/**
 * A utility instance tracking any toggling of the
 * check box choosing the buying price.
 */
public class AutoPriceCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final EmulatorFragment fragment;

    public AutoPriceCheckListener(EmulatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        AnalysisData quote = this.fragment.quote;
        if(quote != null && quote.getChartData() != null) {

            String newPriceValue = null;
            try {

                // checked: the quote's price, else the first close value of the chart data
                if(isChecked) {

                    if(AnalysisData.isInvalid(quote.price)) {
                        newPriceValue = quote.fallbackPrice;
                    }
                    else {
                        newPriceValue = quote.price;
                    }

                    // An invalid price ends the call before the shares value and the results are
                    // touched.
                    if(AnalysisData.isInvalid(newPriceValue))
                        return;
                }
                else {

                    JSONArray array = new JSONArray(quote.getChartData());
                    newPriceValue = String.valueOf(array.getJSONObject(0).get("close"));
                }

                this.fragment.buyingPrice = Float.parseFloat(newPriceValue);
            }
            catch (Exception ignored) {}

            // This runs even when parsing above failed, so the value is rebuilt from the previous
            // buying price; for example, 10 shares at 2.5 give 25.
            this.fragment.sharesValue = this.fragment.sharesCount * this.fragment.buyingPrice;
            this.fragment.updateResults();
        }
    }
}
