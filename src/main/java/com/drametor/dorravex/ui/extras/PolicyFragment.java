/*
 * Shows policy content as tabs built once the view is created, with no data request. onCreateView
 * binds a PolicyTabsAdapter, created on the child fragment manager, to a ViewPager and a TabLayout
 * inside the freshly inflated view. The options menu is cleared while this fragment is shown.
 */
package com.drametor.dorravex.ui.extras;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drametor.dorravex.R;

import app.stock.tabs.PolicyTabsFragment;
import app.stock.tabs.PolicyTabsAdapter;
import g.h.e.d0.f0.h;

/**
 * Policy Fragment
 */
public class PolicyFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        h.W(getContext(), "Policy Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onPrepareOptionsMenu below to be called.
        setHasOptionsMenu(true);
    }
    /**
     * The tabs are built directly here, with no data request. If getActivity() is null, only an error is
     * logged and the view is returned without tabs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up in this inflated view rather than through the activity, because the
        // view is not attached to the activity's hierarchy yet.
        View view = inflater.inflate(R.layout.fragment_policy, container, false);

        if (getActivity() == null) {
            Log.e("Policy Fragment", "onCreateView Unable to find Activity");
        }
        else {

            PolicyTabsFragment.PolicyKind.values();
            // The child manager keeps the tab fragments scoped to this fragment's lifecycle.
            FragmentManager fMgr = getChildFragmentManager();

            PolicyTabsAdapter tabAdapter = new PolicyTabsAdapter(fMgr, 3);

            ViewPager viewPager = view.findViewById(R.id.view_pager_policy);
            viewPager.setAdapter(tabAdapter);

            TabLayout tabLayout = view.findViewById(R.id.tabs_policy);
            // Tabs mirror the adapter's pages and stay in step with swipes.
            tabLayout.setupWithViewPager(viewPager);
        }

        return view;
    }

    @Override
    public void onPrepareOptionsMenu( Menu menu) {
        // Empties the whole menu, including the activity's items, while this fragment is active.
        menu.clear();
    }
}
