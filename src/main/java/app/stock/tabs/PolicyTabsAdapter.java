/*
 * Feeds policy tabs to a view pager. Each tab is a PolicyTabsFragment given its index, and titles
 * come from PolicyTabsFragment.PolicyKind in declaration order.
 */
package app.stock.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Map;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class PolicyTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Supplied by the caller and not checked against the number of PolicyKind values, which the
     * fragment indexes with the tab position.
     */
    public final int      tabCount;

    public PolicyTabsAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new app.stock.tabs.PolicyTabsFragment();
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
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Map<PolicyTabsFragment.PolicyKind, PolicyItem> policyLinks = PolicyTabsFragment.policyLinks;
        if (position>=0 && position<=PolicyTabsFragment.PolicyKind.values().length) {
            // Titles are the enum names, not the PolicyItem titles: position 1 gives "Privacy".
            return PolicyTabsFragment.PolicyKind.values()[position].name();
        }
        return "Unknown";
    }
}
