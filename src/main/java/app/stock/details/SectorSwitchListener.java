/*
 * Handles the sectors comparison switch the same way the industries switch is handled. A toggle
 * during loading is undone. Otherwise the sectors entry in the owner's map takes the new state,
 * and the owner loads or redraws the sector index line.
 */
package app.stock.details;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.category.Category;

public class SectorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final StockAnalysisView owner;
    public final SwitchCompat compat;

    public SectorSwitchListener(StockAnalysisView owner, SwitchCompat compat) {
        this.owner = owner;
        this.compat = compat;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final Category.Grouping group = Category.Grouping.sectors;
        try {
            if (this.owner.loading) {
                // revert the toggle while an index is loading
                this.compat.setChecked(!isChecked);
                return;
            }

            {
                Activity activity = this.owner.activity;
                if (activity != null) {
                    g.h.e.d0.f0.h.X(activity.getApplicationContext(), group.name());
                }
            }
            // This must come first because handleIndexToggle reads this entry, and exceptions from
            // either call are swallowed below.
            this.owner.enabledIndexes.put(group, isChecked);
            StockAnalysisView.handleIndexToggle(this.owner, group);

        } catch (Exception ignore) {
        }
    }
}
