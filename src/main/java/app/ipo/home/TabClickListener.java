/*
 * Click handler that asks MainActivity to navigate to the destination given by tabPosition. When
 * navigation is allowed and suppressed is false, the home fragment's selected tab title is looked
 * up in IpoTabsAdapter.titles and MainActivity selects the matching latest/upcoming tab after a
 * delay.
 */
package app.ipo.home;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.ui.home.HomeFragment;

import app.stock.tabs.IpoTabsAdapter;

public class TabClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final HomeFragment homeFragment;
    public final int tabPosition;
    public final boolean suppressed;
    public TabClickListener(
            HomeFragment homeFragment, MainActivity mainActivity,
            int tabPosition, boolean suppressed) {
        this.homeFragment = homeFragment;
        this.mainActivity = mainActivity;
        this.tabPosition = tabPosition;
        this.suppressed = suppressed;
    }

    @Override
    public void onClick(View view) {
        // Nothing else runs if navigation is refused.
        if (MainActivity.navigateIfAllowed(this.mainActivity, this.tabPosition, null)) {
            // set the child tabs
            if (!suppressed) {
                TabLayout tabLayout = this.homeFragment.tabs;
                if (tabLayout != null) {
                    int selectedTabPosition = tabLayout.getSelectedTabPosition();
                    // Position 0 is skipped along with -1 (no selection), and the upper bound
                    // keeps the titles lookup inside the array.
                    if (selectedTabPosition > 0 && selectedTabPosition < IpoTabsAdapter.titles.length) {
                        String initialTabCategory = IpoTabsAdapter.titles[selectedTabPosition];
                        if (initialTabCategory != null && !initialTabCategory.isEmpty()) {
                            MainActivity.selectTabAfterDelay(mainActivity, initialTabCategory,
                                    R.id.view_pager_latest_upcoming, R.id.tabs_latest_upcoming);
                        }
                    }
                }
            }
        }
    }
}
