/*
 * Hosts a StockTabsFragment for trending items and offers a help dialog from the options menu.
 * When an activity is attached, onCreateView commits a transaction on the child fragment manager
 * that puts a new StockTabsFragment into framelayout_stock_tab. onCreateOptionsMenu adds the help
 * item, and onOptionsItemSelected opens the dialog when that item is picked.
 */
package com.drametor.dorravex.ui.extras;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import app.ui.extras.listeners.TrendingDialogCancelListener;
import app.stock.tabs.StockTabsFragment;
import g.h.e.d0.f0.h;

/**
 * Trending Fragment
 */
public class TrendingFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        h.W(getContext(), "Trending Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, the two menu callbacks below are not called.
        setHasOptionsMenu(true);
    }

    /**
     * Places a new StockTabsFragment, for position 0 and trending status, into
     * framelayout_stock_tab. If getActivity() is null, only an error is logged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trending, container, false);

        if (getActivity() == null) {
            Log.e("Trending Fragment", "onCreateView Unable to find Activity");
        }
        else {
            // Every view creation builds a new child. Because replace is used, the container holds
            // at most one such fragment at a time.
            StockTabsFragment sub_fragment = StockTabsFragment.newInstance(0, MainActivity.IpoStatus.trending);
            FragmentManager fMgr = getChildFragmentManager();

            // This is a transaction on the child manager; replace removes whatever fragment is in
            // the container before adding the new one.
            BackStackRecord aFrag = new BackStackRecord(fMgr);
            aFrag.replace(R.id.framelayout_stock_tab, sub_fragment);
            // commit is asynchronous, so the child is added after onCreateView returns.
            // addToBackStack is not called, so Back does not undo this transaction.
            aFrag.commit();
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.top_trending_option_menu, menu);
    }

    /**
     * Returns true only for the help item. The help dialog is shown only while getActivity() is non-null.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        int id = item.getItemId();

        // Other ids fall through with false, so the activity or other fragments can handle them.
        if (id == R.id.action_top_trending_help) {
            result = true;

            if (getActivity() != null) {
                try {
                    // The dialog is themed with HelpDialogTheme and built on the activity context.
                    // Its content is inflated from the application context with no parent.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.HelpDialogTheme);
                    View view = ((LayoutInflater) getActivity().getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.help_top_trending_dialog, null);
                    builder.setView(view);
                    builder.a.k = true;
                    TrendingDialogCancelListener closeListener = new TrendingDialogCancelListener(this);
                    builder.a.i = "Close";
                    builder.a.j = closeListener;

                    builder.create().show();
                } catch (Exception e) {
                }
            }
        }

        return result;
    }
}
