/*
 * Applies the countries grouping switch to StockAnalysisView. While the fragment is loading, the
 * change is undone. Otherwise g.h.e.d0.f0.h.X is called with the application context and the
 * grouping's name, the new state goes into enabledIndexes, and handleIndexToggle runs.
 */
package app.stock.details;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.category.Category.Grouping;

public class CountrySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final StockAnalysisView fragment;
    public final SwitchCompat switchView;

    public CountrySwitchListener(final StockAnalysisView fragment, final SwitchCompat switchView) {
        this.fragment = fragment;
        this.switchView = switchView;
    }

    @Override
    public void onCheckedChanged(final CompoundButton switchButton, final boolean isChecked) {
        final Grouping country = Grouping.countries;
        try {
            int flag = StockAnalysisView.flag;
            // Returning here leaves enabledIndexes untouched, so the undone switch and the stored
            // state still agree.
            if (fragment.loading) {
                // Revert the toggle while data is still loading
                switchView.setChecked(!isChecked);
                return;
            }
            if (fragment.activity != null) {
                g.h.e.d0.f0.h.X(fragment.activity.getApplicationContext(), country.name());
            }

            // Stored before handleIndexToggle, so the fragment it receives already holds the new
            // value.
            fragment.enabledIndexes.put(country, isChecked);
            StockAnalysisView.handleIndexToggle(fragment, country);
        } catch (Exception ignore) {
            int flag = StockAnalysisView.flag;
        }
    }
}
