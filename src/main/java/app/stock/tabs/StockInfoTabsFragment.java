/*
 * Builds one tab of the stock details screen from the shared static stockInfo. onCreate picks
 * which StockInfoActivity.StockTab this instance shows, using the "section_number" argument and
 * StockTabsAdapter.infos. onCreateView then inflates that tab's layout, and onActivityCreated
 * binds the inflated views through a tab-specific helper. Each helper receives at least the
 * activity, the root view and the stock, and either has its views filled here or is handed to a
 * loader or tracker. stockInfo must be assigned before the fragment is created; if it is null, or
 * the arguments are missing, tab stays null and both later callbacks do nothing.
 */
package app.stock.tabs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.category.Category;
import app.news.AsyncContentLoader;
import app.ipo.stocks.list.StockInfo;
import dorravex.news.NewsProvider;
import app.stock.details.CategoryLinkHelper;
import app.stock.details.ExpandTextListener;
import app.stock.details.FilingsPresenter;
import app.stock.details.IpoDetailsViewHelper;
import app.stock.details.MoreTabsController;
import app.stock.details.NewsPresenter;
import app.stock.details.OpenWebClickListener;
import app.stock.details.SpacProfileListener;
import app.stock.details.DetailsClickListener;
import app.stock.details.StockAnalysisView;
import app.stock.details.StockVideosView;
import app.stock.details.TradingViewLoadListener;
import app.trading.AdvancedChartClickListener;
import app.trading.CopyrightLinkListener;
import app.trading.DateUtils;
import app.trading.TradingViewManager;
import app.ipo.tracker.video.VideoFetchTask;
import app.ipo.tracker.video.VideoLoader;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.stocks.StockInfoActivity;
import com.kofigyan.stateprogressbar.StateProgressBar;
import g.h.e.d0.f0.h;

import java.util.Iterator;

import org.json.JSONObject;

public class StockInfoTabsFragment extends Fragment {

    /**
     * Position of this page in StockTabsAdapter.infos, read from the "section_number" argument. It
     * keeps its initial 0 when onCreate returns early, but tab is then left null, so the value is
     * not used.
     */
    public int tabIndex = 0;
    /**
     * The tab this instance renders. It is null until onCreate resolves it, and stays null when
     * stockInfo or the arguments are missing, which makes onCreateView return no view and
     * onActivityCreated skip all binding.
     */
    public StockInfoActivity.StockTab tab;

    /**
     * Static, so every instance of this fragment shows the same stock. It is checked in onCreate
     * and read again by each helper constructor in onActivityCreated, so a change between those
     * two calls reaches only the later one.
     */
    public static StockInfo stockInfo;

    /**
     * Public no-argument constructor; the tab choice comes only from the arguments bundle and the
     * static stockInfo, never from constructor parameters, so the framework can recreate the
     * fragment.
     */
    public StockInfoTabsFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resolves tab before any view exists, because onCreateView needs it to pick a layout. The
        // order is stock check, then arguments, then index lookup; each failure returns with tab
        // still null.
        super.onCreate(savedInstanceState);

        // Without a stock no tab can be filled, so the method logs and returns with tab left null.
        if (stockInfo == null) {
            Log.e(StockInfoTabsFragment.class.getSimpleName(), "onCreate unable to get stock info");
            return;
        }

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for an absent key, so a bundle without "section_number"
            // selects the first entry of infos.
            tabIndex = args.getInt("section_number");
        } else {
            Log.e(StockInfoTabsFragment.class.getSimpleName(), "onCreate unable to get arguments");
            return;
        }

        // A negative index, or one greater than listSize(), falls back to the news tab. For
        // example, index -1 gives news, while index 2 with at least three entries gives
        // infos.get(2).
        if (tabIndex < 0 || tabIndex > StockTabsAdapter.listSize()) {
            tab = StockInfoActivity.StockTab.news;
        } else {
            tab = StockTabsAdapter.infos.get(tabIndex);
        }
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        // Runs after onCreateView, so getView() here is the layout inflated for the same tab. Each
        // case builds its helper first and then binds data; most cases stop right after that when
        // there is no activity.
        super.onActivityCreated(savedInstanceState);

        // Matches the early returns in onCreate: with no tab there is no layout to bind.
        if (tab == null) {
            return;
        }

        switch (tab) {
            case news:
                // The presenter is built before the activity check. It supplies the activity and
                // the stock used below and is handed to the loader together with that activity.
                final NewsPresenter newsPresenter = new NewsPresenter(getActivity(), getView(), stockInfo);
                if (getActivity() == null) {
                    break;
                }
                h.Y(getActivity().getApplicationContext(), "StockNewsTabsFragment");

                AsyncContentLoader newsLoader = new AsyncContentLoader(newsPresenter.activity, newsPresenter);

                String searchName;
                String searchKey;
                // With no SPAC target, the search uses the company name and the symbol. Otherwise
                // it pairs the literal "SPAC" with the target value, so SPAC news is searched by
                // its target rather than by its own name.
                if (StockInfo.isMissing(newsPresenter.stock.getSpacTarget())) {
                    searchName = newsPresenter.stock.name;
                    searchKey = newsPresenter.stock.getSymbol();
                } else {
                    searchName = "SPAC";
                    searchKey = newsPresenter.stock.getSpacTarget();
                }
                // NewsProvider.buildSearchUrl turns the chosen name and key into the URL that
                // newsLoader.loadContent fetches.
                String newsUrl = NewsProvider.buildSearchUrl(searchName, searchKey);

                newsLoader.loadContent(newsUrl);

                break;
            case analysis:
                // The listener is passed as the first argument to every TradingViewManager created
                // in this case, next to its activity and a container taken from its view.
                final TradingViewLoadListener  analysisViewLoader = new TradingViewLoadListener(getActivity(), getView(), stockInfo);
                // Both activity and view must exist, because every step below looks up child views
                // in the root view.
                if (getActivity() != null && getView() != null) {
                    h.Y(getActivity().getApplicationContext(), "AnalysisTabsFragment");
                    Log.d("AnalysisTabsFragment", "displayLoadingAnimation called");

                    // prepare tv charts
                    analysisViewLoader.displayEmptyAnalysis(false);
                    ((ProgressBar) analysisViewLoader.view.findViewById(R.id.progressBar_spac_stock_tradingView)).setVisibility(View.VISIBLE);
                    // The empty-analysis state is cleared and the chart progress bar shown before
                    // any chart starts loading. The progress bar lookup has no null check, so the
                    // analysis layout must contain progressBar_spac_stock_tradingView.
                    analysisViewLoader.displayEmptyAnalysis(false);

                    // shares chart title opens the advanced chart
                    if (analysisViewLoader.view != null && analysisViewLoader.activity != null && analysisViewLoader.stock != null) {
                        String symbol = analysisViewLoader.stock.getSymbol();
                        View title = analysisViewLoader.view.findViewById(R.id.title_shares_chart);
                        if (title != null) {
                            if (StockInfo.isMissing(symbol)) {
                                title.setVisibility(View.GONE);
                            } else {
                                title.setVisibility(View.VISIBLE);
                                title.setOnClickListener(new AdvancedChartClickListener(symbol, analysisViewLoader.activity));
                            }
                        }
                    }

                    // technical summary widget
                    if (analysisViewLoader.activity != null && analysisViewLoader.view != null && analysisViewLoader.stock != null) {
                        LinearLayout technicalLayout = (LinearLayout) analysisViewLoader.view.findViewById(R.id.container_technical_analysis);
                        if (technicalLayout != null && !StockInfo.isMissing(analysisViewLoader.stock.getSymbol())) {
                            technicalLayout.setVisibility(View.VISIBLE);
                            // Each chart gets its own TradingViewManager built from a container,
                            // the id of the scroll view holding it, the symbol and a ChartType. A
                            // stock without a symbol hides the container instead.
                            new TradingViewManager(analysisViewLoader, analysisViewLoader.activity, technicalLayout,
                                    R.id.scrollView_stock_info_tradingView, analysisViewLoader.stock.getSymbol(),
                                    TradingViewManager.ChartType.technicalSummary).loadChart();
                        } else if (technicalLayout != null) {
                            technicalLayout.setVisibility(View.GONE);
                        }
                    }

                    // shares chart widget
                    if (analysisViewLoader.activity != null && analysisViewLoader.view != null && analysisViewLoader.stock != null) {
                        LinearLayout sharesLayout = (LinearLayout) analysisViewLoader.view.findViewById(R.id.container_shares_chart);
                        if (sharesLayout != null && !StockInfo.isMissing(analysisViewLoader.stock.getSymbol())) {
                            sharesLayout.setVisibility(View.VISIBLE);
                            // The shares chart receives the same scroll view id as the technical
                            // summary, with ChartType.sharesChart and its own container.
                            new TradingViewManager(analysisViewLoader, analysisViewLoader.activity, sharesLayout,
                                    R.id.scrollView_stock_info_tradingView, analysisViewLoader.stock.getSymbol(),
                                    TradingViewManager.ChartType.sharesChart).loadChart();
                        } else if (sharesLayout != null) {
                            sharesLayout.setVisibility(View.GONE);
                        }
                    }

                    // copyright notice
                    if (analysisViewLoader.activity != null && analysisViewLoader.view != null) {
                        TextView copyright = (TextView) analysisViewLoader.view.findViewById(R.id.tradeview_copyright);
                        if (copyright != null) {
                            copyright.setVisibility(View.VISIBLE);
                            copyright.setOnClickListener(new CopyrightLinkListener(analysisViewLoader.activity));
                        }
                    }
                }
                break;
            case videos:
                // Unlike the other helpers, the videos view also receives the fragment's view
                // lifecycle owner. setLoading(true) runs before the activity check.
                final StockVideosView stockVideosView = new StockVideosView(getActivity(), getViewLifecycleOwner(), getView(), stockInfo);
                stockVideosView.setLoading(true);

                if (stockVideosView.activity == null) {
                    break;
                }
                h.Y(stockVideosView.activity.getApplicationContext(), "StockVideosTabsFragment");
                final VideoLoader videoLoader = new VideoLoader(stockVideosView.activity, stockVideosView);
                // The loader's stock field is assigned from the view's country field, and that
                // same value is passed to VideoFetchTask. Running the task on a new Thread keeps
                // the fetch off the main thread.
                videoLoader.stock = stockVideosView.country;
                // fetch the videos off the main thread
                new Thread(new VideoFetchTask(videoLoader, videoLoader.stock)).start();

                break;
            case performance:
                // The performance view exposes the activity, the root view, the stock and a
                // tracker, all used below.
                final StockAnalysisView stockAnalysisView = new StockAnalysisView(getActivity(), getView(), stockInfo);
                if (stockAnalysisView.activity == null) {
                    break;
                }
                h.Y(stockAnalysisView.activity.getApplicationContext(), "PerformanceTabsFragment");

                // setLoadingState(false) runs first, and then the separate progress bar is made
                // visible. That lookup has no null check, so the performance layout must contain
                // progressBar_stock_info_analysis.
                stockAnalysisView.setLoadingState(false);

                // show the loading indicator
                ProgressBar ripple = (ProgressBar)stockAnalysisView.rootView.findViewById(R.id.progressBar_stock_info_analysis);
                ripple.setVisibility(View.VISIBLE);

                // getQuote receives the view itself and the stock's listing date.
                stockAnalysisView.tracker.getQuote(stockAnalysisView, stockAnalysisView.stock.getListingDate());
                break;
            case ipoDetails:
                // The IPO details helper holds the stock, the view and the label arrays for both
                // progress bars. Each section below sets its own empty state, so one failing
                // section leaves the others intact.
                IpoDetailsViewHelper ipoHelper = new IpoDetailsViewHelper(getActivity(), getView(), stockInfo);
                if (getActivity() == null) {
                    break;
                }
                h.Y(getActivity().getApplicationContext(), "IpoDetailsTabsFragment");

                // live quote, only for priced or expected IPOs
                LinearLayout quoteLayout = null;
                if (ipoHelper.activity != null && ipoHelper.view != null && ipoHelper.stock != null) {
                    quoteLayout = (LinearLayout) ipoHelper.view.findViewById(R.id.container_single_quote);
                }
                // The live quote appears only when the container exists, the stock has a symbol
                // and its status equals the name of IpoStatus.priced or IpoStatus.expected. A
                // "filed" stock, for example, gets the empty quote state.
                if (quoteLayout != null && !StockInfo.isMissing(ipoHelper.stock.getSymbol())
                        && (ipoHelper.stock.status.equals(MainActivity.IpoStatus.priced.name())
                        || ipoHelper.stock.status.equals(MainActivity.IpoStatus.expected.name()))) {
                    ipoHelper.displayEmptyQuote(false);
                    new TradingViewManager(ipoHelper, ipoHelper.activity, quoteLayout, -1,
                            ipoHelper.stock.getSymbol(), TradingViewManager.ChartType.singleQuote).loadChart();
                } else {
                    ipoHelper.displayEmptyQuote(true);
                }

                // IPO status progress
                try {
                    // Any exception in this block, such as a missing view or a null status,
                    // switches to the empty status state instead of ending the whole tab.
                    ipoHelper.displayEmptyStatus(false);
                    StateProgressBar statusBar = (StateProgressBar) ipoHelper.view.findViewById(R.id.status_progress_bar);
                    statusBar.setStateDescriptionData(ipoHelper.statusLabels);
                    TextView statusText = (TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_status);
                    statusText.setText(String.format("%s %s", ipoHelper.stock.status, ipoHelper.stock.getDate()));
                    // The status maps to steps: withdrawn is step ONE, drawn in red; filed is TWO,
                    // expected THREE and priced FOUR. Any other status shows the empty status
                    // state.
                    if (ipoHelper.stock.status.equals(MainActivity.IpoStatus.withdrawn.name())) {
                        statusBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                        statusBar.setForegroundColor(ipoHelper.activity.getResources().getColor(R.color.red));
                        statusBar.setCurrentStateDescriptionColor(ipoHelper.activity.getResources().getColor(R.color.red));
                    } else if (ipoHelper.stock.status.equals(MainActivity.IpoStatus.priced.name())) {
                        statusBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    } else if (ipoHelper.stock.status.equals(MainActivity.IpoStatus.expected.name())) {
                        statusBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    } else if (ipoHelper.stock.status.equals(MainActivity.IpoStatus.filed.name())) {
                        statusBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    } else {
                        ipoHelper.displayEmptyStatus(true);
                    }
                } catch (Exception e) {
                    ipoHelper.displayEmptyStatus(true);
                }

                // SPAC stage progress
                try {
                    // Only SPACs get the stage bar; for a non-SPAC stock this block makes no
                    // displayEmptySpacStage call.
                    if (ipoHelper.stock.isSpac()) {
                        ipoHelper.displayEmptySpacStage(false);
                        StateProgressBar spacBar = (StateProgressBar) ipoHelper.view.findViewById(R.id.spac_stage_progress_bar);
                        spacBar.setStateDescriptionData(ipoHelper.stageLabels);
                        TextView spacTarget = (TextView) ipoHelper.view.findViewById(R.id.textView_spac_target);
                        if (spacTarget == null) {
                            ipoHelper.displayEmptySpacStage(true);
                        } else {
                            // INVISIBLE rather than GONE keeps the target's space in the layout
                            // when there is no target.
                            if (!StockInfo.isMissing(ipoHelper.stock.getSpacTarget())) {
                                spacTarget.setVisibility(View.VISIBLE);
                                spacTarget.setText(ipoHelper.stock.getSpacTarget());
                            } else {
                                spacTarget.setVisibility(View.INVISIBLE);
                            }
                            TextView trackerLink = (TextView) ipoHelper.view.findViewById(R.id.textView_spac_tracker_link);
                            if (ipoHelper.activity == null || trackerLink == null) {
                                ipoHelper.displayEmptySpacStage(true);
                            } else {
                                // The tracker link gets its click listener before the stage is
                                // chosen, so it stays wired even when the stage turns out unknown.
                                trackerLink.setOnClickListener(new DetailsClickListener(ipoHelper));
                                // parseStatus() maps to stages: newIpo is ONE, seeking TWO,
                                // announced or approved THREE, completed FOUR. Anything else shows
                                // the empty stage state.
                                if (ipoHelper.stock.parseStatus().equals(StockInfo.StockStatus.newIpo)) {
                                    spacBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                                } else if (ipoHelper.stock.parseStatus().equals(StockInfo.StockStatus.seeking)) {
                                    spacBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                                } else if (ipoHelper.stock.parseStatus().equals(StockInfo.StockStatus.announced)
                                        || ipoHelper.stock.parseStatus().equals(StockInfo.StockStatus.approved)) {
                                    spacBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                                } else if (ipoHelper.stock.parseStatus().equals(StockInfo.StockStatus.completed)) {
                                    spacBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                                } else {
                                    ipoHelper.displayEmptySpacStage(true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ipoHelper.displayEmptySpacStage(true);
                }

                // lockup and quiet period countdowns, only for priced IPOs
                try {
                    // The countdowns need a priced IPO plus both end dates, which are read from
                    // getMarketCap() for the lockup and getVolume() for the quiet period.
                    if (ipoHelper.stock.status.equals(MainActivity.IpoStatus.priced.name())
                            && !StockInfo.isMissing(ipoHelper.stock.getMarketCap())
                            && !StockInfo.isMissing(ipoHelper.stock.getVolume())) {
                        ipoHelper.displayEmptyPeriods(false);
                        ProgressBar lockupBar = (ProgressBar) ipoHelper.view.findViewById(R.id.progress_ipo_details_lockup);
                        TextView lockupText = (TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_lockup_progress);
                        // quietDays starts at -1, so a missing quiet bar counts as having no
                        // countdown in the final check.
                        int quietDays = -1;
                        int lockupDays;
                        if (lockupBar != null && lockupText != null) {
                            String lockupEnd = ipoHelper.stock.getMarketCap();
                            // lockupDays is daysBetween(today, end) and lockupTotal is
                            // daysBetween(IPO date, end). With 45 and 180, the progress is 45 *
                            // 100 / 180 = 25 after integer division. A negative value shows the
                            // empty lockup state, and a total of 0 throws, which the catch turns
                            // into the empty periods state.
                            lockupDays = DateUtils.daysBetween(DateUtils.getToday(), lockupEnd);
                            int lockupTotal = DateUtils.daysBetween(ipoHelper.stock.getDate(), lockupEnd);
                            if (lockupDays >= 0 && lockupTotal >= 0) {
                                ipoHelper.displayEmptyLockup(false);
                                lockupText.setText(String.valueOf(lockupDays));
                                lockupBar.setProgress(lockupDays * 100 / lockupTotal);
                            } else {
                                ipoHelper.displayEmptyLockup(true);
                            }
                        } else {
                            ipoHelper.displayEmptyLockup(true);
                            // Setting -1 here lets the final check treat the lockup as absent.
                            lockupDays = -1;
                        }
                        ProgressBar quietBar = (ProgressBar) ipoHelper.view.findViewById(R.id.progress_ipo_details_quiet);
                        TextView quietText = (TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_quiet_progress);
                        // quietText has no null check, so it must exist whenever quietBar does;
                        // otherwise the exception reaches the catch and the whole periods section
                        // is emptied.
                        if (quietBar == null) {
                            ipoHelper.displayEmptyQuietPeriod(true);
                        } else {
                            String quietEnd = ipoHelper.stock.getVolume();
                            quietDays = DateUtils.daysBetween(DateUtils.getToday(), quietEnd);
                            // The quiet period uses the same arithmetic as the lockup, with
                            // getVolume() as the end date.
                            int quietTotal = DateUtils.daysBetween(ipoHelper.stock.getDate(), quietEnd);
                            if (quietDays >= 0 && quietTotal >= 0) {
                                ipoHelper.displayEmptyQuietPeriod(false);
                                quietText.setText(String.valueOf(quietDays));
                                quietBar.setProgress(quietDays * 100 / quietTotal);
                            } else {
                                ipoHelper.displayEmptyQuietPeriod(true);
                            }
                        }
                        // The whole periods section is replaced only when both days values are
                        // negative. If either one is zero or more, the section stays and each half
                        // keeps its own empty or filled state.
                        if (lockupDays < 0 && quietDays < 0) {
                            ipoHelper.displayEmptyPeriods(true);
                        }
                    } else {
                        ipoHelper.displayEmptyPeriods(true);
                    }
                } catch (Exception e) {
                    ipoHelper.displayEmptyPeriods(true);
                }

                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_symbol)).setText(ipoHelper.stock.getSymbol());
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_name)).setText(ipoHelper.stock.name);
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_exchange)).setText(ipoHelper.stock.getExchange());
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_price)).setText(ipoHelper.stock.getPrice());
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_shares))
                        .setText(StockInfo.isMissing(ipoHelper.stock.shares) ? "--" : ipoHelper.stock.shares);
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_value))
                        .setText(StockInfo.isMissing(ipoHelper.stock.value) ? "--" : ipoHelper.stock.value);
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_alloted))
                        .setText(StockInfo.isMissing(ipoHelper.stock.shareOverAlloted) ? "--" : ipoHelper.stock.shareOverAlloted);
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_shareholders_shares))
                        .setText(StockInfo.isMissing(ipoHelper.stock.shareholdersSharesOffered) ? "--" : ipoHelper.stock.shareholdersSharesOffered);
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_outstanding))
                        .setText(StockInfo.isMissing(ipoHelper.stock.sharesOutstanding) ? "--" : ipoHelper.stock.sharesOutstanding);
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_lockup_period))
                        .setText(StockInfo.isMissing(ipoHelper.stock.lockupPeriod) ? "--" : ipoHelper.stock.lockupPeriod);
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_lockup_expiration)).setText(ipoHelper.stock.getMarketCap());
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_quiet_period)).setText(ipoHelper.stock.getVolume());
                ((TextView) ipoHelper.view.findViewById(R.id.textView_ipo_details_cik)).setText(ipoHelper.stock.getTargetName());

                // experts are stored as a JSON object of name to role
                if (!StockInfo.isMissing(ipoHelper.stock.experts)) {
                    // After all rows are added, the break ends the case and skips the empty-state
                    // call after this block. Any exception, such as invalid JSON, falls through to
                    // displayEmptyExperts(true), while rows already added remain in the layout.
                    try {
                        ipoHelper.displayEmptyExperts(false);
                        LinearLayout expertsLayout = (LinearLayout) ipoHelper.view.findViewById(R.id.linearLayout_ipo_details_experts);
                        JSONObject expertsJson = new JSONObject(ipoHelper.stock.experts);
                        Iterator<String> expertKeys = expertsJson.keys();
                        // Each key becomes one expert_row, with the key as the name and the string
                        // form of its value as the role. For example, {"A":"Counsel"} adds one row
                        // showing A and Counsel.
                        while (expertKeys.hasNext()) {
                            String expertName = expertKeys.next();
                            LayoutInflater expertInflater = ipoHelper.activity.getLayoutInflater();
                            String expertRole = expertsJson.get(expertName).toString();
                            // Passing false for attachToRoot gives the row the container's layout
                            // params without attaching it; addView then attaches it once.
                            View expertRow = expertInflater.inflate(R.layout.expert_row, expertsLayout, false);
                            ((TextView) expertRow.findViewById(R.id.textView_expert_name)).setText(expertName);
                            ((TextView) expertRow.findViewById(R.id.textView_expert_role)).setText(expertRole);
                            expertsLayout.addView(expertRow);
                        }
                        break;
                    } catch (Exception e) {
                        // fall back to the empty state below
                    }
                }
                ipoHelper.displayEmptyExperts(true);

                break;
            case profile:
                // The profile helper exposes the stock as item, and every text below is read from
                // it.
                final CategoryLinkHelper profileHelper = new CategoryLinkHelper(getActivity(), getView(), stockInfo);
                if (getActivity() == null) {
                    break;
                }
                h.Y(getActivity().getApplicationContext(), "ProfileTabsFragment");

                // None of the lookups in this case are null-checked, so the profile layout must
                // contain every id used here.
                TextView summary = (TextView)profileHelper.view.findViewById(R.id.textView_profile_summary);
                String description;
                // A missing description shows "--".
                if (StockInfo.isMissing(profileHelper.item.description)) {
                    description = "--";
                } else {
                    // single line breaks become spaces, paragraph breaks are kept
                    String lineSeparator = System.getProperty("line.separator");
                    description = profileHelper.item.description;
                    if (lineSeparator != null) {
                        // The separators are first turned into markers, then each pair of markers
                        // becomes one separator, and the remaining single markers become spaces.
                        // With "\n", "A\nB\n\nC" becomes "A --xx B --xx  --xx C", then "A --xx
                        // B\nC", then "A B\nC"; the last step collapses repeated spaces.
                        description = description.replaceAll(lineSeparator, " --xx ").replaceAll(" --xx  --xx ", lineSeparator)
                                .replaceAll(" --xx ", " ").replaceAll(" +", " ");
                    }
                }
                summary.setText(description);
                // ExpandTextListener receives the helper and the summary view, so taps on the
                // summary are handled there.
                summary.setOnClickListener(new ExpandTextListener(profileHelper, summary));
                TextView sector = (TextView)profileHelper.view.findViewById(R.id.textView_profile_sector);
                sector.setText(profileHelper.item.getOfferPrice());
                // The sector text comes from getOfferPrice(), and bindCategoryLink pairs the view
                // with that value and the sectors grouping name. Industry and country below follow
                // the same pattern with getSharesOffered() and getDealValue().
                profileHelper.bindCategoryLink(profileHelper.activity, sector, profileHelper.item.getOfferPrice(), Category.Grouping.sectors.name());

                TextView industry = (TextView)profileHelper.view.findViewById(R.id.textView_profile_industry);
                industry.setText(profileHelper.item.getSharesOffered());
                profileHelper.bindCategoryLink(profileHelper.activity, industry, profileHelper.item.getSharesOffered(), Category.Grouping.industries.name());

                TextView state = (TextView)profileHelper.view.findViewById(R.id.textView_profile_state_inc);
                // Plain fields show "--" whenever StockInfo.isMissing reports them, so no view is
                // left blank or showing a missing value.
                String stateName = StockInfo.isMissing(profileHelper.item.stateOfInc) ? "--" : profileHelper.item.stateOfInc;
                state.setText(stateName);

                TextView employees = (TextView)profileHelper.view.findViewById(R.id.textView_profile_employee);
                String employeeCount = StockInfo.isMissing(profileHelper.item.employee) ? "--" : profileHelper.item.employee;
                employees.setText(employeeCount);

                TextView country = (TextView)profileHelper.view.findViewById(R.id.textView_profile_country);
                country.setText(profileHelper.item.getDealValue());
                profileHelper.bindCategoryLink(profileHelper.activity, country, profileHelper.item.getDealValue(), Category.Grouping.countries.name());

                TextView city = (TextView)profileHelper.view.findViewById(R.id.textView_profile_city);
                String cityName = StockInfo.isMissing(profileHelper.item.city) ? "--" : profileHelper.item.city;
                city.setText(cityName);

                TextView ceo = (TextView)profileHelper.view.findViewById(R.id.textView_profile_ceo);
                String ceoName = StockInfo.isMissing(profileHelper.item.ceo) ? "--" : profileHelper.item.ceo;
                ceo.setText(ceoName);

                TextView website = (TextView)profileHelper.view.findViewById(R.id.textView_profile_website);
                // The website text comes from getClosingDate(), and OpenWebClickListener is given
                // the helper rather than the text.
                website.setText(profileHelper.item.getClosingDate());
                website.setOnClickListener(new OpenWebClickListener(profileHelper));

                TextView phone = (TextView)profileHelper.view.findViewById(R.id.textView_profile_phone);
                String phoneNumber = StockInfo.isMissing(profileHelper.item.phone) ? "--" : profileHelper.item.phone;
                phone.setText(phoneNumber);

                TextView address = (TextView)profileHelper.view.findViewById(R.id.textView_profile_address);
                String streetAddress = StockInfo.isMissing(profileHelper.item.address) ? "--" : profileHelper.item.address;
                address.setText(streetAddress);

                TextView financial_revenue = (TextView)profileHelper.view.findViewById(R.id.textView_financial_revenue);
                // The financial figures are shown as their stored strings with no formatting, and
                // "--" stands in when a value is missing.
                String revenue = StockInfo.isMissing(profileHelper.item.revenue) ? "--" : profileHelper.item.revenue;
                financial_revenue.setText(revenue);

                TextView financial_net_income = (TextView)profileHelper.view.findViewById(R.id.textView_financial_net_income);
                String netIncome = StockInfo.isMissing(profileHelper.item.netIncome) ? "--" : profileHelper.item.netIncome;
                financial_net_income.setText(netIncome);

                TextView financial_total_assets = (TextView)profileHelper.view.findViewById(R.id.textView_financial_total_assets);
                String totalAssets = StockInfo.isMissing(profileHelper.item.totalAssets) ? "--" : profileHelper.item.totalAssets;
                financial_total_assets.setText(totalAssets);

                TextView financial_total_liabilities = (TextView)profileHelper.view.findViewById(R.id.textView_financial_total_liabilities);
                String totalLiabilities = StockInfo.isMissing(profileHelper.item.totalLiabilities) ? "--" : profileHelper.item.totalLiabilities;
                financial_total_liabilities.setText(totalLiabilities);

                TextView financial_stockholders_equity = (TextView)profileHelper.view.findViewById(R.id.textView_financial_stockholders_equity);
                String stockholdersEquity = StockInfo.isMissing(profileHelper.item.stockholdersEquity) ? "--" : profileHelper.item.stockholdersEquity;
                financial_stockholders_equity.setText(stockholdersEquity);

                TextView financial_total_expenses = (TextView)profileHelper.view.findViewById(R.id.textView_financial_total_expenses);
                String totalExpenses = StockInfo.isMissing(profileHelper.item.totalExpense) ? "--" : profileHelper.item.totalExpense;
                financial_total_expenses.setText(totalExpenses);

                TextView financial_fiscal_year = (TextView)profileHelper.view.findViewById(R.id.textView_financial_fiscal_year);
                String fiscalYear = StockInfo.isMissing(profileHelper.item.fiscalYear) ? "--" : profileHelper.item.fiscalYear;
                financial_fiscal_year.setText(fiscalYear);

                break;
            case profileFinancial:
                // The financial tab follows the analysis pattern, using this listener, the profile
                // progress bar and the profile scroll view.
                final SpacProfileListener profileListener  = new SpacProfileListener(getActivity(), getView(), stockInfo);
                if (getActivity() == null) {
                    break;
                }
                h.Y(getActivity().getApplicationContext(), "FinancialTabsFragment");

                // The empty-analysis state is cleared and the profile progress bar shown before
                // the financials chart starts. That bar has no null check, so the financial layout
                // must contain progressBar_spac_profile_tradingView.
                profileListener.displayEmptyAnalysis(false);
                ((ProgressBar) profileListener.view.findViewById(R.id.progressBar_spac_profile_tradingView)).setVisibility(View.VISIBLE);
                profileListener.displayEmptyAnalysis(false);

                // company financials widget
                if (profileListener.activity != null && profileListener.view != null && profileListener.stock != null) {
                    LinearLayout financialsLayout = (LinearLayout) profileListener.view.findViewById(R.id.container_profile_financials);
                    // Without a symbol the financials container is hidden. Otherwise a
                    // companyFinancial chart is loaded into it, tied to the profile scroll view
                    // id.
                    if (financialsLayout != null && !StockInfo.isMissing(profileListener.stock.getSymbol())) {
                        financialsLayout.setVisibility(View.VISIBLE);
                        new TradingViewManager(profileListener, profileListener.activity, financialsLayout,
                                R.id.scrollView_spac_profile_tradingView, profileListener.stock.getSymbol(),
                                TradingViewManager.ChartType.companyFinancial).loadChart();
                    } else if (financialsLayout != null) {
                        financialsLayout.setVisibility(View.GONE);
                    }
                }

                // copyright notice
                if (profileListener.activity != null && profileListener.view != null) {
                    TextView profileCopyright = (TextView) profileListener.view.findViewById(R.id.tradeview_profile_copyright);
                    if (profileCopyright != null) {
                        profileCopyright.setVisibility(View.VISIBLE);
                        profileCopyright.setOnClickListener(new CopyrightLinkListener(profileListener.activity));
                    }
                }
                break;
            case spacMore:
                final MoreTabsController moreListener = new MoreTabsController(getActivity(), getView(), stockInfo);
                // setLoading(true) runs before the activity check.
                moreListener.setLoading(true);
                if (moreListener.activity == null) {
                    break;
                }
                h.Y(moreListener.activity.getApplicationContext(), "MoreTabsFragment");
                // A missing stock returns, which has the same effect as break because this is the
                // end of the method. A stock with a missing symbol goes to populateLinks(), and
                // one with a symbol goes to loadNextBroker().
                if (null == moreListener.stock) {
                    return;
                } else if (StockInfo.isMissing(moreListener.stock.symbol)) {
                    moreListener.populateLinks();
                } else {
                    moreListener.loadNextBroker();
                }
                break;
            case spacFiling:
                FilingsPresenter filePresenter = new FilingsPresenter(getActivity(), getView(), stockInfo);
                if (getActivity() == null) {
                    break;
                }
                h.Y(getActivity().getApplicationContext(), "FilingsTabsFragment");
                // Filings load only when stockInfo exists and getTargetName() is present. The
                // loader is given the presenter with its activity and receives null instead of a
                // URL.
                if (null != filePresenter.stockInfo && ! StockInfo.isMissing(filePresenter.stockInfo.getTargetName())) {
                    AsyncContentLoader fileLoader = new AsyncContentLoader(filePresenter.activity, filePresenter);
                    fileLoader.loadContent(null);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (tab == null) {
            return null;
        }

        // Set by every listed case; the default returns before this is read, and the final inflate
        // uses attachToRoot false because the framework adds the fragment's view itself.
        int layoutId;
        switch (tab) {
            case news:
                layoutId = R.layout.fragment_stock_info_news_tab;
                break;
            case analysis:
                layoutId = R.layout.fragment_stock_info_analysis_tab;
                break;
            case videos:
                layoutId = R.layout.fragment_stock_info_videos_tab;
                break;
            case performance:
                layoutId = R.layout.fragment_stock_info_performance_tab;
                break;
            case ipoDetails:
                layoutId = R.layout.fragment_stock_info_ipo_details_tab;
                break;
            case profile:
                layoutId = R.layout.fragment_stock_info_profile_tab;
                break;
            case profileFinancial:
                layoutId = R.layout.fragment_stock_info_financial_tab;
                break;
            case spacMore:
                layoutId = R.layout.fragment_stock_info_more_tab;
                break;
            case spacFiling:
                layoutId = R.layout.fragment_stock_info_filings_tab;
                break;
            default:
                return null;
        }

        // Inflate the layout for this fragment
        return inflater.inflate(layoutId, container, false);
    }
}
