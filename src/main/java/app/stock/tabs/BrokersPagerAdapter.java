/*
 * Supplies one BrokersTabFragment per broker in a view pager and titles each tab with the broker's
 * name. Each fragment it creates gets its zero-based position as "section_number". The fragment
 * reads its broker from the static list this adapter stores on BrokersTabFragment, so getItem must
 * run before that fragment's onCreate.
 */
package app.stock.tabs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.extras.listeners.QuoteData;

import java.util.List;

/**
 * Pager for brokers tabs.
 */
public class BrokersPagerAdapter extends FragmentStatePagerAdapter {

    public final int count;
    public final List<QuoteData> brokers;

    public BrokersPagerAdapter(@NonNull FragmentManager fm,
                               @NonNull List<QuoteData> data) {
        super(fm);
        // The size is captured once here, so later changes to the list do not change the tab
        // count.
        this.count = data.size();
        this.brokers = data;
    }

    @NonNull
    public Fragment getItem(int position) {

        Fragment fragment = new BrokersTabFragment();
        BrokersTabFragment.brokers = brokers;

        Bundle args = new Bundle();
        args.putInt("section_number", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(@NonNull Object o){
        // POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so
        // all pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return brokers.get(position).name;
    }

}
