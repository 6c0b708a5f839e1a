package com.drametor.dorravex.ui.extras;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Query.Direction;
import com.google.firebase.firestore.Source;
import com.drametor.dorravex.R;
import com.drametor.dorravex.utilities.LockableViewPager;

import app.data.firestore.CategoryQueries;
import app.data.firestore.EtfsCallback;
import app.data.firestore.SnackbarHelper;
import app.trading.CategoryListener;
import app.ui.extras.listeners.ResponseData;
import app.stock.tabs.EtfsPagerAdapter;
import g.h.e.d0.f0.h;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class EtfsFragment extends Fragment implements CategoryListener {

    /**
     * This field is static, so it is shared by all instances. It holds the pager from the most
     * recent setupViewPager call that had data; it is null until such a call happens and again
     * once that view is destroyed.
     */
    public static LockableViewPager viewPager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showProgress(true);

        h.W(getContext(), "ETFs Fragment");

        int first = CategoryQueries.DEFAULT_INDEX;

        Query query = FirebaseFirestore.getInstance()
                .collection("etfs/2020/all")
                .orderBy("importance", Direction.ASCENDING);

        int target_first = SnackbarHelper.NONE;

        // Runs asynchronously. EtfsCallback receives this fragment, and the pager is built later
        // in setupViewPager.
        query.get(Source.DEFAULT).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new EtfsCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_etfs, container, false);
    }

    /**
     * Returns without doing anything if getActivity() or getView() is null, or if data is null. The progress bar
     * stays visible and the static viewPager is left unchanged.
     */
    public final void setupViewPager(List<ResponseData> data) {
        if (getActivity() != null && getView() != null) {

            if (data == null) {
                return;
            }

            showProgress(false);

            FragmentManager fMgr = getChildFragmentManager();

            EtfsPagerAdapter tabsAdapter = new EtfsPagerAdapter(fMgr, data);

            // The cast requires view_pager_etfs in fragment_etfs to be a LockableViewPager. Any
            // other class throws ClassCastException.
            viewPager = (LockableViewPager) getView().findViewById(R.id.view_pager_etfs);
            viewPager.setAdapter(tabsAdapter);

            TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tabs_etfs);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static pager must not keep this view, and with it the activity, after it is gone.
        viewPager = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    public final void showProgress(boolean show) {
        if (getView() != null)
        {
            ProgressBar progressBar = getView().findViewById(R.id.progressBar);

            if (progressBar != null) {
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Only GET_ETFS requests are handled, and the result flag is ignored. The cast assumes the
     * list holds ResponseData items.
     */
    @Override
    public void onRequestResult(DataRequestType requestType, boolean result, List<?> data) {
        if (requestType == DataRequestType.GET_ETFS) {
            try {
                setupViewPager((List<ResponseData>)data);
            } catch (Exception e) {
                Log.e("ETFs Fragment", "onRequestResult unable to set up the tabs", e);
            }
        }
    }

    /**
     * Removes every item from the menu it is given, so this screen shows no options.
     */
    @Override
    public void onPrepareOptionsMenu( Menu menu) {
        menu.clear();
    }
}
