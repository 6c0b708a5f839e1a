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

import androidx.fragment.app.Fragment;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import app.ui.extras.listeners.TrendingDialogCancelListener;
import app.stock.tabs.StockTabsFragment;
import g.h.e.d0.f0.h;

import l.n.b.r_2;

/**
 * Trending Fragment
 */
public class TrendingFragment extends Fragment {

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

        h.W(r(), "Trending Fragment");
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);

        B0(true);
    }

    /**
     * Places a new StockTabsFragment, for position 0 and trending status, into
     * framelayout_stock_tab. If l() is null, only an error is logged.
     */
    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trending, container, false);

        if (l() == null) {
            Log.e("Trending Fragment", "onCreateView Unable to find Activity");
        }
        else {
            // A new StockTabsFragment instance is created every time this runs.
            StockTabsFragment sub_fragment = StockTabsFragment.newInstance(0, MainActivity.IpoStatus.trending);
            r_2 fMgr = getChildFragmentManager();

            l.n.b.a aFrag = new l.n.b.a(fMgr);
            aFrag.g(R.id.framelayout_stock_tab, sub_fragment);
            aFrag.c();
        }

        return view;
    }

    @Override
    public void U(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.top_trending_option_menu, menu);
    }

    /**
     * Returns true only for the help item. The help dialog is shown only while l() is non-null.
     */
    @Override
    public boolean e0(MenuItem item) {
        boolean result = false;

        int id = item.getItemId();

        if (id == R.id.action_top_trending_help) {
            result = true;

            if (l() != null) {
                try {
                    l.b.c.h.a builder = new l.b.c.h.a(l(), R.style.HelpDialogTheme);
                    // Inflated with a null parent, so layout params on the dialog layout's root
                    // are not applied.
                    View view = ((LayoutInflater) l().getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.help_top_trending_dialog, null);
                    builder.b(view);
                    builder.a.k = true;
                    TrendingDialogCancelListener closeListener = new TrendingDialogCancelListener(this);
                    builder.a.i = "Close";
                    builder.a.j = closeListener;

                    builder.a().show();
                } catch (Exception e) {
                }
            }
        }

        return result;
    }
}
