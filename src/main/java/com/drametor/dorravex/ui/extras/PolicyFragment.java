package com.drametor.dorravex.ui.extras;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drametor.dorravex.R;

import app.stock.tabs.PolicyTabsFragment;
import app.stock.tabs.PolicyTabsAdapter;
import g.h.e.d0.f0.h;

import l.n.b.r_2;

/**
 * Policy Fragment
 */
public class PolicyFragment extends Fragment {

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

        h.W(r(), "Policy Fragment");
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);

        B0(true);
    }
    /**
     * The tabs are built directly here, with no data request. If l() is null, only an error is
     * logged and the view is returned without tabs.
     */
    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_policy, container, false);

        if (l() == null) {
            Log.e("Policy Fragment", "onCreateView Unable to find Activity");
        }
        else {

            PolicyTabsFragment.PolicyKind.values();
            l();
            r_2 fMgr = getChildFragmentManager();

            // The adapter is given a fixed page count of 3.
            PolicyTabsAdapter tabAdapter = new PolicyTabsAdapter(fMgr, 3);

            // The pager is found on the view inflated just above.
            ViewPager viewPager = view.findViewById(R.id.view_pager_policy);
            viewPager.setAdapter(tabAdapter);

            TabLayout tabLayout = view.findViewById(R.id.tabs_policy);
            tabLayout.setupWithViewPager(viewPager);
        }

        return view;
    }

    @Override
    public void i0( Menu menu) {
        menu.clear();
    }
}
