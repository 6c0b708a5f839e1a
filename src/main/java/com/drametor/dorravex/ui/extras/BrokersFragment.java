/*
 * Shows brokers fetched from Firestore as tabs. onActivityCreated starts a query on the brokers
 * collection, sorted by importance, and hands its completion on the main thread to a
 * BrokersCallback built with this fragment as its CategoryListener. onRequestResult passes a
 * GET_BROKERS list to setupViewPager, which hides the progress bar and binds a ViewPager and
 * TabLayout to the data. The options menu is emptied while this fragment is shown.
 */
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
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Query.Direction;
import com.google.firebase.firestore.Source;
import com.drametor.dorravex.R;

import app.data.firestore.BrokersCallback;
import app.data.firestore.CategoryQueries;
import app.data.firestore.SnackbarHelper;
import app.trading.CategoryListener;
import app.ui.extras.listeners.QuoteData;
import app.stock.tabs.BrokersPagerAdapter;
import g.h.e.d0.f0.h;

import java.util.List;

public class BrokersFragment extends Fragment implements CategoryListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so the view exists and the bar can show while
        // the query is in flight.
        showProgress(true);

        h.W(getContext(), "Brokers Fragment");

        int first = CategoryQueries.DEFAULT_INDEX;

        Query query = FirebaseFirestore.getInstance()
                .collection("brokers/2020/all")
                .orderBy("importance", Direction.ASCENDING);

        int target_first = SnackbarHelper.NONE;

        // Completion arrives on the main thread, where setupViewPager can update views.
        query.get(Source.DEFAULT).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new BrokersCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_brokers, container, false);
        return view;
    }

    /**
     * Returns without doing anything if getActivity() or getView() is null, or if data is null. The progress bar
     * then stays visible and no tabs appear.
     */
    public final void setupViewPager(List<QuoteData> data) {

        if (getActivity() != null && getView() != null) {

            if (data == null) {
                return;
            }

            showProgress(false);

            FragmentManager fMgr = getChildFragmentManager();

            // Pages are children of this fragment through getChildFragmentManager, so they go away
            // with it.
            BrokersPagerAdapter tabAdapter = new BrokersPagerAdapter(fMgr, data);

            ViewPager viewPager = getView().findViewById(R.id.view_pager_brokers);
            viewPager.setAdapter(tabAdapter);

            TabLayout tabLayout = getView().findViewById(R.id.tabs_brokers);
            // One tab is built per adapter page, and it stays in step with the pager's selection.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onPrepareOptionsMenu runs and can clear the menu.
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

    @Override
    public void onRequestResult(DataRequestType requestType, boolean result, List<?> data) {
        // Only GET_BROKERS results are handled, and a null list leaves the spinner showing.
        // Exceptions raised while building the tabs are logged, not rethrown.
        if (requestType == DataRequestType.GET_BROKERS) {
            try {
                setupViewPager((List<QuoteData>)data);
            } catch (Exception e) {
                Log.e("Brokers Fragment", "onRequestResult unable to set up the tabs", e);
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu( Menu menu) {
        // Clearing here removes every item in the shared menu, including any added by the
        // activity, while this fragment is shown.
        menu.clear();
    }
}
