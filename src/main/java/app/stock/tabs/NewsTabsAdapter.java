package app.stock.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import dorravex.news.NewsProvider;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class NewsTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Reported by getCount(); fixed when the adapter is built.
     */
    public final int tabCount;

    public NewsTabsAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = new NewsTabsFragment();
        Bundle args       = new Bundle();
        // NewsTabsFragment reads the tab index back under this same key, and it picks the news
        // provider.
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
        // The tab title is the provider name for the same index the fragment loads.
        return NewsProvider.getProviderName(position);
    }
}
