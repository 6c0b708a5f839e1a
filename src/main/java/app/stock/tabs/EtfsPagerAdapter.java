/*
 * Supplies one EtfsTabFragment per ETF and passes the zero-based position as "section_number". The
 * list is published through the static EtfsTabFragment.etfs, which each fragment indexes in
 * onCreate. The list has to be set before the fragment is created, and getItem does this.
 */
package app.stock.tabs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.extras.listeners.ResponseData;

import java.util.List;

/**
 * Pager for ETF tabs.
 */
public class EtfsPagerAdapter extends FragmentStatePagerAdapter {

    public final int count;
    public final List<ResponseData> etfs;

    public EtfsPagerAdapter(@NonNull FragmentManager fm,
                            @NonNull List<ResponseData> etfs) {
        super(fm);
        this.count  = etfs.size();
        this.etfs  = etfs;
    }

    @NonNull
    public Fragment getItem(int position) {

        Fragment fragment = new EtfsTabFragment();
        EtfsTabFragment.etfs = etfs;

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
        // Every page counts as changed after notifyDataSetChanged and is recreated.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (etfs != null && etfs.get(position) != null) {
            final ResponseData data = etfs.get(position);
            // A name that ResponseData.isInvalidText rejects shows as "--", and a null entry gives
            // an empty title.
            if (ResponseData.isInvalidText(data.name)) {
                return "--";
            }
            return data.name;
        }
        return "";
    }
}
