package app.stock.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Map;

import l.n.b.r_2;
import l.n.b.y;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class PolicyTabsAdapter extends y {

    /**
     * PolicyTabsFragment indexes PolicyKind by position, so this must not exceed the three kinds.
     */
    public final int      tabCount;

    public PolicyTabsAdapter(r_2 fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment l(int position) {
        Fragment fragment = new app.stock.tabs.PolicyTabsFragment();
        Bundle args       = new Bundle();
        args.putInt("section_number", position);
        fragment.A0(args);
        return fragment;
    }

    @Override
    public int c() {
        return tabCount;
    }

    @Override
    public int d(Object object) {
        return -2;
    }

    @Override
    public CharSequence e(int position) {
        Map<PolicyTabsFragment.PolicyKind, PolicyItem> policyLinks = PolicyTabsFragment.policyLinks;
        // The title is the PolicyKind constant name; for example, position 1 gives "Privacy".
        // Negative positions give "Unknown".
        if (position>=0 && position<=PolicyTabsFragment.PolicyKind.values().length) {
            return PolicyTabsFragment.PolicyKind.values()[position].name();
        }
        return "Unknown";
    }
}
