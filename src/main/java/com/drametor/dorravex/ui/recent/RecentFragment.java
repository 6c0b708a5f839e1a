package com.drametor.dorravex.ui.recent;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drametor.dorravex.R;

import g.h.e.d0.f0.h;
import app.stock.tabs.IpoTabsAdapter;

/**
 * This fragment sets up the fragment for viewing both the latest IPO as well as the upcoming IPO
 * data. Data is viewed within multiple tabs.
 */
public class RecentFragment extends Fragment {

    /**
     * Builds the tabbed view for the latest and upcoming IPO lists. The tabs come from the pager
     * adapter, so the page count and titles are set there, not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        // Set up fragment view.
        View view = inflater.inflate(R.layout.fragment_latest_upcoming, container, false);
        // Check that the activity is available.
        if (getActivity() == null) {
            Log.e("Recent Fragment", "onCreateView Unable to find Activity");
            // Without an activity the pager adapter cannot be built, so the bare layout is
            // returned with no pages or tabs.
            return view;
        }

        //  Initialise the view pager and adapter
        IpoTabsAdapter pagerAdapter = new IpoTabsAdapter(getChildFragmentManager());
        // Set adapter for view pager.
        ViewPager viewPager = view.findViewById(R.id.view_pager_latest_upcoming);
        viewPager.setAdapter(pagerAdapter);
        // Set up tabs with view pager.
        TabLayout tabLayout = view.findViewById(R.id.tabs_latest_upcoming);
        // This must follow setAdapter so the tabs can be filled from the adapter's pages when they
        // are linked.
        tabLayout.setupWithViewPager(viewPager);
        // Log current fragment.
        h.W(getContext(), "Recent Fragment");

        return view;
    }
}
