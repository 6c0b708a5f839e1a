package app.stock.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.ui.extras.listeners.TextRecord;

import java.util.List;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class PinnedTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Captured once from items.size(); later changes to the list's length are not reflected in
     * getCount().
     */
    public final int tabCount;
    public final List<TextRecord> items;

    public PinnedTabsAdapter(FragmentManager fm, List<TextRecord> items) {
        super(fm);
        this.tabCount = items.size();
        this.items    = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments pick their record from this static list by position, so it is set before each
        // one is created. The adapter that last creates a fragment wins.
        PinnedTabsFragment.sharedItems = items;
        Fragment fragment              = new PinnedTabsFragment();
        Bundle args                    = new Bundle();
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
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the record's id; position must be within items.
        return items.get(position).id;
    }
}
