/*
 * Shows top performing stocks as tabs over a ViewPager filled by PerformanceTabsAdapter in stock
 * performance mode. It also adds an options menu in which only the help entry is handled here, by
 * opening a dialog. The tabs and pager are wired only when the fragment has an activity at the
 * moment its view is created.
 */
package com.drametor.dorravex.ui.performance;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drametor.dorravex.R;

import dorravex.performance.TopPerformersCancelListener;
import app.stock.tabs.PerformanceTabsAdapter;

public class TopPerformersFragment extends Fragment {

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        boolean isHandled = false;

        // Unlike the category screens, the help item is reported as handled even with no activity,
        // and in that case nothing is shown.
        if (menuItem.getItemId() == R.id.action_top_performers_help) {
            // Display help dialog
            if (getActivity() != null) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.HelpDialogTheme);
                    LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.help_top_performers_dialog, null);
                    builder.setView(v);
                    builder.setCancelable(true);
                    builder.setNegativeButton("Close", new TopPerformersCancelListener(this));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } catch (Exception e) {
                    // Ignore
                }
            }
            // This line is also reached when the dialog threw, since the exception is swallowed
            // above.
            isHandled = true;
        }
        // Items other than help return false, so the activity or other fragments can handle them.
        return isHandled;
    }

    public TopPerformersFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, neither onCreateOptionsMenu nor onOptionsItemSelected is invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Create option menu handling
     *
     * @param menu     - menu to fill
     * @param inflater - inflater to use
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.top_performers_option_menu,menu);
    }

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup container, Bundle savedInstanceState) {
        View rootView = li.inflate(R.layout.fragment_top_performers, container, false);

        // With no activity the pager gets no adapter, so the screen shows an empty tab strip.
        if (getActivity() == null) {
            Log.e("TopPerformers Fragment", "onCreateView Unable to find Activity");
            return rootView;
        }

        // Fill tabs
        PerformanceTabsAdapter fragmentAdapter = new PerformanceTabsAdapter(getChildFragmentManager(), PerformanceTabsAdapter.PerformanceType.stocksPerformance);
        ViewPager viewPager = rootView.findViewById(R.id.view_pager_top_performers);
        viewPager.setAdapter(fragmentAdapter);

        TabLayout tabs = rootView.findViewById(R.id.tabs_top_performers);
        // The adapter is set on the pager before this call, which lets setupWithViewPager create
        // one tab per adapter page, titled by the adapter's page titles.
        tabs.setupWithViewPager(viewPager);

        // Record the screen name
        g.h.e.d0.f0.h.W(getContext(),"TopPerformers Fragment");

        return rootView;
    }
}
