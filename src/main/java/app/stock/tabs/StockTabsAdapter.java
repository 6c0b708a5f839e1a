package app.stock.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.ipo.stocks.list.StockInfo;

import com.drametor.dorravex.stocks.StockInfoActivity;

import java.util.List;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class StockTabsAdapter extends FragmentStatePagerAdapter {

    public final StockInfo stockList;
    /**
     * Static and shared by every instance. Each constructor call replaces it, and getCount() and
     * getPageTitle() of all instances read the latest list.
     */
    public static List<StockInfoActivity.StockTab> infos;

    public StockTabsAdapter(FragmentManager fm, StockInfo stockList, List<StockInfoActivity.StockTab> infos) {
        super(fm);
        this.stockList = stockList;
        StockTabsAdapter.infos = infos;
    }

    /**
     * Requires a constructor to have set infos to a non-null list first.
     */
    public static int listSize() {
        return infos.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment reads its stock from this static field, so it is set before each one is
        // created. The last adapter to create a fragment wins.
        StockInfoTabsFragment.stockInfo = stockList;
        Fragment fragment = new StockInfoTabsFragment();
        Bundle args       = new Bundle();
        args.putInt("section_number", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return listSize();
    }

    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Negative positions give "Unknown". Otherwise the title is StockInfoActivity.tabTitles
        // for the tab at that position.
        if (position<0 || position>listSize())
            return "Unknown";
        StockInfoActivity.StockTab tab = infos.get(position);
        return StockInfoActivity.tabTitles.get(tab);
    }
}
