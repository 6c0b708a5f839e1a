package app.stock.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import l.n.b.r_2;
import l.n.b.y;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class IpoTabsAdapter extends y {

    /**
     * The order must match RecentTabsFragment's mapping: 0 priced, 1 expected, 2 filed.
     */
    public static final String[] titles = { "Latest IPO", "Upcoming IPO", "Filed IPO" };
    public final int tabCount = titles.length;

    public IpoTabsAdapter(r_2 fm) {
        super(fm);
    }

    @Override
    public CharSequence e(int position) {
        // Out-of-range positions get "Tab".
        return (position>=0 && position<titles.length) ? titles[position] : "Tab";
    }

    @Override
    public Fragment l(int position) {
        Fragment fragment = new RecentTabsFragment();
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
}
