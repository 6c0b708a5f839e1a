/*
 * Supplies three fixed IPO tabs to a view pager. Each tab is backed by a new RecentTabsFragment
 * that receives its tab index as "section_number" and picks its stock list from that index.
 */
package app.stock.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class IpoTabsAdapter extends FragmentStatePagerAdapter {

    public static final String[] titles = { "Latest IPO", "Upcoming IPO", "Filed IPO" };
    public final int tabCount = titles.length;

    public IpoTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0..2 get the generic title "Tab" instead of an index error.
        return (position>=0 && position<titles.length) ? titles[position] : "Tab";
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new RecentTabsFragment();
        Bundle args       = new Bundle();
        args.putInt("section_number", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt whenever the adapter is
        // notified of a data change.
        return -2;
    }
}
