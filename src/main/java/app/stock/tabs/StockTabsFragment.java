/*
 * Shows one page of a tabbed stock list, and its arguments decide whether the page holds the
 * watchlist, the trending list or a calendar page of IPOs by date. onCreate reads the section
 * number, status and grouping from the arguments. onCreateView builds a StockList over the
 * inflated layout and starts loading for that mode, and onResume refills the watchlist each time
 * the page returns. Trending pages run a Firestore query and pass the result to
 * TrendingListCallback. Calendar pages turn the section number into a date range and start one
 * query for each status enabled in CalendarManager.filters, counting them in remainingLoads.
 */
package app.stock.tabs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Query.Direction;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.ui.calendar.CalendarManager;

import app.data.firestore.IpoDatabase;
import app.data.firestore.StockFetcher;
import app.data.firestore.TrendingListCallback;
import app.ipo.stocks.list.StockList;
import app.trading.DateUtils;
import app.calendar.year.YearTabs;

import g.h.e.a0.i0.p0;

import java.util.Map;

// stock tab item fragment for displaying a page
public class StockTabsFragment extends Fragment {

    /**
     * Set only for watchlist pages, and kept so that onResume can refill the same list.
     */
    public StockList listHelper;
    /**
     * Read as a day of the current month for byDay and as a month number for byMonth and byYear.
     */
    public int sectionNumber = 0;
    public MainActivity.IpoStatus ipoStatus;
    /**
     * Stays null unless the arguments name a valid grouping; fragments made by newInstance carry
     * no grouping, so calendar loading is skipped for them.
     */
    public CalendarManager.CalendarGrouping displayType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the defaults stay: sectionNumber 0, ipoStatus null and displayType
        // null. onCreateView then takes the calendar branch, starts no load and only shows the
        // progress bar.
        if (bundle == null) {
            Log.e("StockTabsFragment", "onCreate unable to get arguments");
            return;
        }
        sectionNumber = getArguments().getInt("section_number");
        // The test is > 0, not >= 0, so ordinal 0 falls back to joker just as a missing value (-1)
        // does. For example, a stored 2 maps to values()[2].
        ipoStatus = getArguments().getInt("section_ipo_status", -1) > 0 ? MainActivity.IpoStatus.values()[getArguments().getInt("section_ipo_status")] : MainActivity.IpoStatus.joker;
        String displayTypeStr = getArguments().getString("section_display_type");
        if (displayTypeStr != null && displayTypeStr.length() > 0) {
            try {
                // valueOf throws for an unknown name, and the catch turns that into null so the
                // page skips calendar loading.
                displayType = CalendarManager.CalendarGrouping.valueOf(displayTypeStr);
            } catch (Exception e) {
                displayType = null;
            }
        }
    }

    public static StockTabsFragment newInstance(int sectionNumber, MainActivity.IpoStatus ipoStatus) {
        StockTabsFragment fragment = new StockTabsFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putInt("section_ipo_status", ipoStatus.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_tab, container, false);
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null || rootView == null) {
            Log.e("StockTabsFragment", "Passed Context or View is NULL");
            return rootView;
        }
        if (ipoStatus == MainActivity.IpoStatus.watchlist) {
            listHelper = new StockList(activity, rootView, R.id.stocks_list, R.id.default_empty_list, R.id.stock_list_progressBar, false);
        } else if (ipoStatus == MainActivity.IpoStatus.trending) {
            StockList trendingList = new StockList(activity, rootView, R.id.stocks_list, R.id.default_empty_list, R.id.stock_list_progressBar, false);
            // The empty message stays hidden and the progress bar visible until the trending
            // callback renders a result.
            trendingList.setEmptyVisible(false);
            trendingList.setProgressVisible(true);
            trendingList.descendingSort = false;
            if (trendingList.listLayout != null) {
                trendingList.listLayout.removeAllViews();
                StockFetcher stockLoader = trendingList.stockLoader;
                // first ten trending stocks ordered by usersCount
                Query sortedQuery = FirebaseFirestore.getInstance().collection("trending/2020/all").orderBy("usersCount", Direction.DESCENDING);
                p0 sortedData = sortedQuery.a_4;
                p0 limitedData = new p0(sortedData.e, sortedData.f, sortedData.d, sortedData.a_4, 10L, p0.a.LIMIT_TO_FIRST, sortedData.i, sortedData.j);
                // The completion listener runs on the main thread, which lets the callback update
                // the list's views directly.
                Task<QuerySnapshot> task = new Query(limitedData, sortedQuery.b).get(Source.DEFAULT);
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TrendingListCallback(stockLoader, trendingList));
            }
        } else {
            StockList stockList = new StockList(activity, rootView, R.id.stocks_list, R.id.default_empty_list, R.id.stock_list_progressBar, false);
            int page = sectionNumber;
            // filters must hold an entry for every status read below, because each
            // Boolean is unboxed directly.
            Map<MainActivity.IpoStatus, Boolean> filters = CalendarManager.filters;
            CalendarManager.CalendarGrouping displayType = this.displayType;
            stockList.setEmptyVisible(false);
            stockList.setProgressVisible(true);
            // Without a list layout or a grouping, no query starts and the progress bar stays
            // visible.
            if (stockList.listLayout != null && displayType != null) {
                stockList.listLayout.removeAllViews();
                // The counter and the map are reset before queries are counted, so results from an
                // earlier setup of this list cannot carry over.
                stockList.remainingLoads = 0;
                stockList.stockMap.clear();
                stockList.showMainStock = filters.get(MainActivity.IpoStatus.joker);
                stockList.includeSpacs = filters.get(MainActivity.IpoStatus.joker2);
                stockList.descendingSort = false;
                int zero = DateUtils.ZERO;
                String startDate;
                // Example for the start date: on a byDay page with section 15 the range is day 15
                // of the current month for both ends. On a byMonth page with section 3 it runs
                // from the 1st to the last day of March in the current year. Any other grouping is
                // treated like byDay.
                switch (displayType) {
                    case byDay:
                        startDate = DateUtils.buildDateString(page, DateUtils.getCurrentMonth(), DateUtils.getCurrentYear());
                        break;
                    case byMonth:
                        startDate = DateUtils.buildDateString(1, page, DateUtils.getCurrentYear());
                        break;
                    case byYear:
                        // YearTabs supplies the year only when its value is positive; otherwise
                        // the current year is used. The same choice is made again for the end
                        // date.
                        int yearInController = YearTabs.getSelectedYear() > 0 ? YearTabs.getSelectedYear() : DateUtils.getCurrentYear();
                        startDate = DateUtils.buildDateString(1, page, yearInController);
                        break;
                    default:
                        startDate = DateUtils.buildDateString(page, DateUtils.getCurrentMonth(), DateUtils.getCurrentYear());
                        break;
                }
                String endDate;
                switch (displayType) {
                    case byDay:
                        endDate = DateUtils.buildDateString(page, DateUtils.getCurrentMonth(), DateUtils.getCurrentYear());
                        break;
                    case byMonth:
                        // The last day comes from getDaysInMonth, so a month's range ends on day
                        // 28, 29, 30 or 31, depending on the month and year.
                        endDate = DateUtils.buildDateString(DateUtils.getDaysInMonth(page, DateUtils.getCurrentYear()), page, DateUtils.getCurrentYear());
                        break;
                    case byYear:
                        int yearInController = YearTabs.getSelectedYear() > 0 ? YearTabs.getSelectedYear() : DateUtils.getCurrentYear();
                        endDate = DateUtils.buildDateString(DateUtils.getDaysInMonth(page, yearInController), page, yearInController);
                        break;
                    default:
                        endDate = DateUtils.buildDateString(page, DateUtils.getCurrentMonth(), DateUtils.getCurrentYear());
                        break;
                }
                // Each enabled status adds one query over the same range. For example, with priced
                // and filed enabled, remainingLoads ends at 2. If none are enabled it stays 0 and
                // no query starts.
                if (filters.get(MainActivity.IpoStatus.priced)) {
                    // The counter is raised before each call, so it already counts this query when
                    // getStocksByDate starts it.
                    stockList.remainingLoads++;
                    stockList.stockLoader.getStocksByDate(stockList, startDate, endDate, MainActivity.IpoStatus.priced);
                }
                if (filters.get(MainActivity.IpoStatus.filed)) {
                    stockList.remainingLoads++;
                    stockList.stockLoader.getStocksByDate(stockList, startDate, endDate, MainActivity.IpoStatus.filed);
                }
                if (filters.get(MainActivity.IpoStatus.expected)) {
                    stockList.remainingLoads++;
                    stockList.stockLoader.getStocksByDate(stockList, startDate, endDate, MainActivity.IpoStatus.expected);
                }
                if (filters.get(MainActivity.IpoStatus.withdrawn)) {
                    stockList.remainingLoads++;
                    stockList.stockLoader.getStocksByDate(stockList, startDate, endDate, MainActivity.IpoStatus.withdrawn);
                }
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * onResume runs after onCreateView, so listHelper is already set on watchlist pages when this
     * code reads it.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (listHelper != null && ipoStatus == MainActivity.IpoStatus.watchlist) {
            listHelper.setEmptyVisible(false);
            listHelper.setProgressVisible(true);
            listHelper.descendingSort = true;
            if (listHelper.listLayout != null) {
                // Existing rows are removed before rendering, so coming back to the page rebuilds
                // the watchlist instead of adding a second copy.
                listHelper.listLayout.removeAllViews();
                listHelper.renderRows(IpoDatabase.getWatchlist(listHelper.activity), false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
