/*
 * Builds one StockTabsFragment per page for calendar events grouped by the given CalendarGrouping.
 * Each page receives a one-based "section_number" and the grouping's enum name as
 * "section_display_type". Page titles come from DateUtils.getLabel, called with the zero-based
 * position.
 */
package app.stock.tabs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.trading.DateUtils;

import com.drametor.dorravex.ui.calendar.CalendarManager.CalendarGrouping;

/**
 * Pager for calendar events tabs.
 */
public class CalendarPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The page count comes from the caller and is not derived from any data.
     */
    public final int count;
    public final CalendarGrouping displayType;

    public CalendarPagerAdapter(@NonNull FragmentManager fm,
                                int count,
                                CalendarGrouping displayType) {
        super(fm);
        this.count  = count;
        this.displayType  = displayType;
    }

    @NonNull
    public Fragment getItem(int position) {
        CalendarGrouping grouping = displayType;

        String groupingText = grouping.name();
        Fragment fragment = new StockTabsFragment();
        Bundle args = new Bundle();
        // Numbering starts at 1 here, unlike in the broker and ETF pagers, so position 0 is sent
        // as 1.
        args.putInt("section_number", position + 1);
        args.putString("section_display_type", groupingText); // grouping is stored as String
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(@NonNull Object o){
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Year grouping is labelled as month grouping, so byYear pages get the labels DateUtils
        // produces for byMonth.
        CalendarGrouping grouping = displayType.equals(CalendarGrouping.byYear) ?
                CalendarGrouping.byMonth : displayType;
        return DateUtils.getLabel(position, grouping);
    }
}
