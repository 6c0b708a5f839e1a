package app.stock.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dorravex.news.NewsProvider;

import l.n.b.r_2;
import l.n.b.y;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class NewsTabsAdapter extends y {

    /**
     * Reported by c(); fixed when the adapter is built.
     */
    public final int tabCount;

    public NewsTabsAdapter(r_2 fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment l(int position) {

        Fragment fragment = new NewsTabsFragment();
        Bundle args       = new Bundle();
        // NewsTabsFragment reads the tab index back under this same key, and it picks the news
        // provider.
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
        // The tab title is the provider name for the same index the fragment loads.
        return NewsProvider.getProviderName(position);
    }
}
