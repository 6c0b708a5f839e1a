/*
 * Holds the year tab state of a calendar fragment: its grouping, the ViewPager with its adapter,
 * and the interstitial ad stored by AdLoadListener. The static yearButtons map is shared by every
 * instance and records which year button is selected; YearButtonListener keeps one entry true and
 * getSelectedYear reads it. removeViews detaches the pager and tab layout from the activity's
 * layout, and reloadActivity recreates the activity.
 */
package app.calendar.year;

import android.view.ViewManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.drametor.dorravex.R;
import com.drametor.dorravex.ui.calendar.CalendarManager;

import app.stock.tabs.CalendarPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class YearTabs {

    public final CalendarManager.CalendarGrouping grouping;

    public static final Map<Button,Boolean> yearButtons = new HashMap<>();

    /**
     * Parses the selected button's text as an int, returning -1 when the map is empty, no entry is
     * true or the text is not a number, since the NumberFormatException is caught; for example
     * text "abc" gives -1.
     */
    public static int getSelectedYear() {
        if(yearButtons.size()<1) return -1;
        try {
            for (Map.Entry<Button,Boolean> year : yearButtons.entrySet()) {
                if(year.getValue()) {
                    Button button = year.getKey();
                    if(button != null && button.getText() != null) {
                        return Integer.parseInt(button.getText().toString());
                    }
                }
            }
        }
        catch (Exception dontcare) {
        }
        return -1;
    }

    public YearTabs(Fragment fragment, CalendarManager.CalendarGrouping calendarMode) {
        this.fragment = fragment;
        this.grouping = calendarMode;
    }

    public void removeViews() {
        if(fragment != null && fragment.getActivity() != null) {
            // Both views are looked up on the activity rather than the fragment view, and each one
            // is skipped when it is not found.
            ViewPager viewPager = fragment.getActivity().findViewById(R.id.view_pager_calendar);
            if(viewPager != null) {
                ViewManager parent = (ViewManager) viewPager.getParent();
                parent.removeView(viewPager);
                viewPager.setAdapter(null);
            }
            TabLayout tabLayout = fragment.getActivity().findViewById(R.id.tabs_calendar);
            if(tabLayout != null) {
                ViewManager parent = (ViewManager) tabLayout.getParent();
                parent.removeView(tabLayout);
            }
        }
    }

    public void reloadActivity() {
        if(fragment!= null && fragment.getActivity() != null) {
            // Any open options menu is closed first, then the activity is recreated.
            fragment.getActivity().closeOptionsMenu();
            fragment.getActivity().recreate();
        }
    }


    public ViewPager viewPager;
    public final Fragment fragment;
    public CalendarPagerAdapter adapter;
    public InterstitialAd interstitialAd;
}
