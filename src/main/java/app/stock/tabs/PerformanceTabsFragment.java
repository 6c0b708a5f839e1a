/*
 * Shows top-performing stocks for one period. onCreate turns the tab index and type name from its
 * arguments into a PerformancePeriod and a PerformanceType. onActivityCreated then builds a
 * StockListAdapter over the tab layout, shows its progress state and queries Firestore for that
 * period's performers. The TopPerformersCallback receives the query result on the main thread,
 * together with the adapter and its StockFetcher.
 */
package app.stock.tabs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.firestore.StockFetcher;
import app.data.firestore.TopPerformersCallback;
import app.ipo.stocks.list.StockListAdapter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import g.h.b.b.m.j0;

public class PerformanceTabsFragment extends Fragment {

    public int                                       sectionNumber   = 0;
    public PerformanceTabsAdapter.PerformanceType    performanceType;
    public PerformanceTabsAdapter.PerformancePeriod  period;

    public PerformanceTabsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            Log.e(PerformanceTabsFragment.class.getSimpleName(), "onCreate unable to get arguments");
            return;
        }
        sectionNumber = args.getInt("section_number");
        String type = args.getString("section_performance_type");
        // A missing or empty type name leaves both performanceType and period null, so
        // onActivityCreated does nothing.
        if (type!=null && type.length()>0) {
            try {
                // period is set before the type, so whenever performanceType ends up as
                // stocksPerformance the period is non-null. An index past the last period or an
                // unknown type name lands in the catch.
                period          = PerformanceTabsAdapter.PerformancePeriod.values()[sectionNumber];
                performanceType = PerformanceTabsAdapter.PerformanceType.valueOf(type);
            } catch (Exception e) {
                // Clearing the type makes onActivityCreated return early, so the thisMonth
                // fallback is never queried.
                performanceType = null;
                period = PerformanceTabsAdapter.PerformancePeriod.thisMonth;
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_tab, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity activity = (MainActivity) getActivity();
        View rootView = getView();
        // Only stocksPerformance tabs load anything; other types keep the inflated layout as it
        // is.
        if (activity==null ||
            rootView==null ||
            performanceType!=PerformanceTabsAdapter.PerformanceType.stocksPerformance) {
            return;
        }

        StockListAdapter listAdapter = new StockListAdapter(
                activity,
                rootView,
                R.id.stocks_list,
                R.id.default_empty_list,
                R.id.stock_list_progressBar);
        PerformanceTabsAdapter.PerformancePeriod period = this.period;
        TextView emptyListView = listAdapter.emptyView;
        if (emptyListView != null)
            emptyListView.setVisibility(View.GONE);
        listAdapter.setProgressVisible(true);
        LinearLayout stocksLayout = listAdapter.listContainer;
        if (stocksLayout == null)
            return;
        // Rows left from an earlier run are removed before the new query is sent.
        stocksLayout.removeAllViews();
        StockFetcher stockFetcher = listAdapter.stockRepository;
        String periodName = period.name();
        if (periodName == null || periodName.isEmpty())
            return;
        // Top performers of the period are read from Firestore and shown by the callback
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("performers/" + periodName + "/all").get(Source.DEFAULT);
        TopPerformersCallback callback = new TopPerformersCallback(stockFetcher, listAdapter);
        j0<QuerySnapshot> taskImpl = (j0<QuerySnapshot>) task;
        taskImpl.addOnCompleteListener(TaskExecutors.MAIN_THREAD, callback);
    }
}
