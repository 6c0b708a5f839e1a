/*
 * Serves performance tabs to a view pager. For stocksPerformance it offers one tab per
 * PerformancePeriod, titled from periodTitles, and each tab is a PerformanceTabsFragment told its
 * index and the performance type name. The fragment turns the index back into a period, so the
 * order of periodTitles must follow PerformancePeriod.
 */
package app.stock.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.trading.DateUtils;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class PerformanceTabsAdapter extends FragmentStatePagerAdapter {

    public enum PerformanceType {
        stocksPerformance
    }

    public enum PerformancePeriod {
        thisMonth,
        lastMonth,
        thisYear,
        allTime
    }

    public final  String[]        periodTitles = { "This month", "Last month", "This year", "Since 2014" };
    public final  int             tabCount;
    public final  PerformanceType performanceType;

    public PerformanceTabsAdapter(FragmentManager fm, PerformanceType performanceType) {
        super(fm);
        // The last title becomes "Since " plus DateUtils.getStartYear(), replacing the fixed text;
        // the array belongs to the instance, so each adapter rewrites its own copy.
        periodTitles[periodTitles.length-1] = new StringBuilder("Since ")
                .append(DateUtils.getStartYear()).toString();
        // stocksPerformance gives 4 tabs; any other value, including null, gives 3.
        tabCount = performanceType==PerformanceType.stocksPerformance ? periodTitles.length : 3;
        this.performanceType = performanceType;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // E.g. position 2 shows "This year", and the fragment at that position reads
        // PerformancePeriod thisYear.
        return (performanceType==PerformanceType.stocksPerformance && position>=0 && position<periodTitles.length) ?
               periodTitles[position] : "Tab";
    }

    @Override
    public Fragment getItem(int position) {
        PerformanceType type = performanceType;
        Fragment fragment = new PerformanceTabsFragment();
        Bundle args       = new Bundle();
        args.putInt("section_number", position);
        args.putString("section_performance_type", type.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
