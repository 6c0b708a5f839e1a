/*
 * Shows one IPO list tab. The tab index from "section_number" chooses an IpoStatus and the
 * matching list already held by MainActivity, and onCreateView hands both to a new StockList built
 * over the inflated layout.
 */
package app.stock.tabs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ipo.stocks.list.StockInfo;
import app.ipo.stocks.list.StockList;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import java.util.List;

public class RecentTabsFragment extends Fragment {

    public int sectionNumber = 0;

    public RecentTabsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            Log.e(RecentTabsFragment.class.getSimpleName(), "onCreate unable to get arguments");
            return;
        }
        // Stays 0 without arguments, which shows the priced list.
        sectionNumber = args.getInt("section_number");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_tab, container, false);

        // The activity's lists are read directly, so the tab shows what MainActivity holds when
        // the view is created.
        MainActivity activity = (MainActivity) getActivity();
        if (activity!=null && rootView!=null) {
            StockList stockList = new StockList(activity,
                                                rootView,
                                                R.id.stocks_list,
                                                R.id.default_empty_list,
                                                R.id.stock_list_progressBar,
                                                false);
            MainActivity.IpoStatus status;
            List<StockInfo>        list;
            // Index 0 (Latest IPO) shows priced, 1 (Upcoming IPO) shows expected, and every other
            // index shows filed.
            if (sectionNumber==0) {
                status = MainActivity.IpoStatus.priced;
                list   = activity.pricedList;
            } else if (sectionNumber==1) {
                status = MainActivity.IpoStatus.expected;
                list   = activity.expectedList;
            } else {
                status = MainActivity.IpoStatus.filed;
                list   = activity.filedList;
            }
            // loadStocks is called before the view is returned, while the other tab fragments wait
            // for onActivityCreated.
            stockList.loadStocks(status, -1, list);
        }
        // Without an activity the bare layout is returned with no list loaded.
        return rootView;
    }
}
