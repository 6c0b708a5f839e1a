/*
 * Fills a stock's analysis panel when a quote result arrives: the last update, the latest price
 * and change, first and last day prices and the price range measured against the IPO price, and a
 * daily variation chart. Toggling a comparison switch writes enabledIndexes and goes through
 * handleIndexToggle to loadIndex. That either redraws from a stored index history or requests
 * category details. onRequestResult then picks the history matching the analysis period, and
 * setIndexJson stores it and redraws. The shared analysisData must be set before any redraw, and
 * the loading flag locks the switches while a request is outstanding.
 */
package app.stock.details;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.drametor.dorravex.R;
import com.drametor.dorravex.utilities.LockableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.category.Category;
import app.category.CategoryDetails;
import app.category.DaysAxisFormatter;
import app.category.PercentAxisFormatter;
import app.category.PerformanceMarkerView;
import app.chart.AnalysisData;
import app.data.firestore.CategoryQueries;
import app.data.firestore.StockFetcher;
import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;
import app.trading.CategoryListener;
import app.trading.callbacks.StockListener;

public class StockAnalysisView implements StockListener, CategoryListener {

    public static final int flag = 0;
    public final StockFetcher tracker;
    public StockInfo stock;
    public AnalysisData analysisData;
    public final View rootView;
    public final Activity activity;
    /**
     * Raw JSON arrays of daily objects with a "variation" field, one per comparison grouping. Each
     * stays missing until setIndexJson stores it, and drawVariationChart draws only those that are
     * present and switched on.
     */
    public String sectorIndexJson;
    public String industryIndexJson;
    public String countryIndexJson;
    /**
     * Every grouping starts present and false, so the first chart has no overlays. The Boolean
     * unboxing in drawVariationChart and handleIndexToggle never meets a null for these three
     * keys.
     */
    public final Map<Category.Grouping, Boolean> enabledIndexes = new HashMap<Category.Grouping, Boolean>() {{
        put(Category.Grouping.sectors, false);
        put(Category.Grouping.industries, false);
        put(Category.Grouping.countries, false);
    }};

    /**
     * Set true by loadIndex before a category request and back to false by setIndexJson; while it
     * is true the switch listeners undo each toggle.
     */
    public boolean loading = false;

    /**
     * Only stores its inputs and creates the fetcher; nothing is drawn until onStocksUpdated
     * brings analysis data.
     */
    public StockAnalysisView(Activity rootActivity, View rootLayout, StockInfo stockInfo) {
        activity = rootActivity;
        rootView = rootLayout;
        stock = stockInfo;
        tracker = new StockFetcher(rootActivity);
    }

    @Override
    public void onStocksUpdated(StockListener.DataType dataType, boolean success, List<StockInfo> result, StockInfo details, AnalysisData analysisData) {
        // Only GET_QUOTE is handled. A failed or null result switches to the loading
        // state and leaves the panel untouched. The chart and price blocks catch their own
        // exceptions, so one bad field leaves the other sections filled.
        switch (dataType) {

            case GET_QUOTE: {
                if (success && analysisData != null) {

                    // Stored first because drawVariationChart, setIndexJson and the null check in
                    // onRequestResult all depend on this field.
                    this.analysisData = analysisData;

                    // Shows the scroll view and hides both the progress bar and the empty-data
                    // text.
                    setLoadingState(false);

                    {   // ANALYST DATA
                        TextView textTitle = rootView.findViewById(R.id.textView_analysis_last_update);

                        String date = this.analysisData.lastUpdate;
                        if (AnalysisData.isMissing(date)) {
                            date = "--";
                        }
                        textTitle.setText(DateUtils.formatCompactDate(date));
                    }

                    {
                        if (rootView != null && activity != null) {

                            TextView textPrice = rootView.findViewById(R.id.textView_analysis_last_price);
                            TextView textVariation = rootView.findViewById(R.id.textView_analysis_last_variation);

                            String lastPrice = analysisData.lastPrice;
                            String lastVariation = analysisData.lastVariation;

                            // Price and change are shown as a pair: if either is missing, both
                            // views are hidden.
                            if (AnalysisData.isMissing(lastPrice) || AnalysisData.isMissing(lastVariation)) {
                                textPrice.setVisibility(View.GONE);
                                textVariation.setVisibility(View.GONE);
                            } else {
                                textPrice.setText(lastPrice);

                                try {
                                    // Example: "1.5" becomes "1.50%", is non-negative, and so gets
                                    // the up color and a "+" to read "+1.50%". "-0.333" becomes
                                    // "-0.33%" in the down color. Zero counts as up, and Locale.US
                                    // keeps the decimal separator a dot.
                                    float variation = Float.parseFloat(lastVariation);

                                    lastVariation = String.format("%s%%", String.format(Locale.US, "%.2f", variation));

                                    if (variation < 0) {
                                        textVariation.setTextColor(activity.getResources().getColor(R.color.colorStock_variation_down));
                                    } else {
                                        textVariation.setTextColor(activity.getResources().getColor(R.color.colorStock_variation_up));
                                        lastVariation = "+" + lastVariation;
                                    }
                                    textVariation.setText(lastVariation);
                                    textVariation.setVisibility(View.VISIBLE);

                                } catch (Exception ignore) {
                                    textVariation.setVisibility(View.GONE);
                                }
                            }
                        }
                    }


                    {
                        // Gated on the price history even though the plotted series comes from
                        // variationJson; drawVariationChart also reads the history to find the
                        // lockup boundary.
                        if (analysisData.getPriceHistory() != null) {

                            try {
                                LineChart chart = rootView.findViewById(R.id.variation_chart);

                                // enable touch gestures
                                chart.setTouchEnabled(true);

                                // no grid background
                                chart.setDrawGridBackground(false);

                                // enable scaling and dragging
                                chart.setDragEnabled(true);
                                chart.setScaleXEnabled(true);
                                chart.setScaleYEnabled(true);
                                chart.setPinchZoom(true);

                                {  // // Chart Style // //
                                    chart.getAxisRight().setEnabled(false);
                                    // The legend starts off here; drawVariationChart turns it on
                                    // only when it splits the line at the lockup boundary.
                                    chart.getLegend().setEnabled(false);
                                    chart.getLegend().setTextColor(activity.getResources().getColor(R.color.almost_white));
                                    chart.getDescription().setEnabled(false);

                                    chart.setExtraTopOffset(-10f);
                                    chart.setExtraBottomOffset(10f);
                                    chart.setExtraLeftOffset(10f);
                                    chart.setExtraRightOffset(30f);
                                }

                                {   // // X-Axis Style // //
                                    XAxis xAxis = chart.getXAxis();

                                    xAxis.setDrawLabels(true);
                                    xAxis.setDrawAxisLine(true);
                                    xAxis.setDrawGridLines(true);
                                    // Granularity is set to 2 below, so x labels are never closer
                                    // than two day indexes apart.
                                    xAxis.setGranularityEnabled(true);
                                    xAxis.setTextColor(activity.getResources().getColor(R.color.almost_white));

                                    // format x axis labels
                                    DaysAxisFormatter daysAxisFormatter = new DaysAxisFormatter();
                                    xAxis.setValueFormatter(daysAxisFormatter);

                                    // vertical position of the axis
                                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

                                    // set a fixed granularity
                                    xAxis.setGranularity(2f);

                                    // rotate labels
                                    xAxis.setLabelRotationAngle(60f);

                                    // change the position of the x-label
                                    xAxis.setXOffset(10f);
                                }

                                {   // // Y-Axis Style // //
                                    YAxis yAxis = chart.getAxisLeft();

                                    yAxis.setDrawLabels(true);
                                    yAxis.setDrawAxisLine(true);
                                    yAxis.setDrawGridLines(true);
                                    yAxis.setGranularityEnabled(true);
                                    yAxis.setTextColor(activity.getResources().getColor(R.color.almost_white));
                                    yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

                                    // format y axis labels
                                    PercentAxisFormatter percentAxisFormatter = new PercentAxisFormatter();
                                    yAxis.setValueFormatter(percentAxisFormatter);

                                    yAxis.setGranularity(2f);
                                    yAxis.setUseAutoScaleMaxRestriction(true);
                                }

                                // Axis and gesture setup has to come first. drawVariationChart
                                // then supplies the data, label counts, marker, legend state and
                                // any lockup limit line.
                                drawVariationChart();
                            } catch (Exception ignore) {

                            }
                        }
                    }

                    {
                        if (analysisData.getPriceHistory() != null) {
                            try {
                                // The stock's price is the anchor for every percentage in this
                                // block. A non-numeric value throws at parseFloat after the IPO
                                // price text is already set, and the rest of the block is skipped.
                                String ipoPrice = stock.getPrice();
                                ((TextView) rootView.findViewById(R.id.textView_analysis_ipo_price)).setText(ipoPrice);
                                float price = Float.parseFloat(ipoPrice);

                                String priceHistoryJson = analysisData.getPriceHistory();
                                JSONArray fullPriceHistory = new JSONArray(priceHistoryJson);
                                // An empty history throws here and leaves every first, last and
                                // range field unchanged; any later failure likewise leaves the
                                // fields after it unchanged.
                                JSONObject firstDay = fullPriceHistory.getJSONObject(0);

                                // Shown exactly as the JSON holds it; setPercentChange parses the
                                // same string again for the percentage.
                                String firstDayOpen = String.valueOf(firstDay.get("open"));
                                ((TextView) rootView.findViewById(R.id.textView_analysis_first_open)).setText(firstDayOpen);
                                setPercentChange(rootView.findViewById(R.id.textView_analysis_first_open_percent), firstDayOpen, price);

                                String firstDayClose = String.valueOf(firstDay.get("close"));
                                ((TextView) rootView.findViewById(R.id.textView_analysis_first_close)).setText(firstDayClose);
                                setPercentChange(rootView.findViewById(R.id.textView_analysis_first_close_percent), firstDayClose, price);

                                // Null only when a row's high or low can't be parsed, in which
                                // case the lowest and highest fields are left as they were.
                                String[] range = computeRange(fullPriceHistory);
                                if (range != null) {
                                    String minValue = range[0];
                                    ((TextView) rootView.findViewById(R.id.textView_analysis_lowest)).setText(minValue);
                                    setPercentChange(rootView.findViewById(R.id.textView_analysis_lowest_percent), minValue, price);

                                    String maxValue = range[1];
                                    ((TextView) rootView.findViewById(R.id.textView_analysis_highest)).setText(maxValue);
                                    setPercentChange(rootView.findViewById(R.id.textView_analysis_highest_percent), maxValue, price);
                                }

                                // With a single-row history the last day is the first day, so both
                                // pairs show the same values.
                                JSONObject lastDay = fullPriceHistory.getJSONObject(fullPriceHistory.length() - 1);
                                String lastDayClose = String.valueOf(lastDay.get("close"));
                                ((TextView) rootView.findViewById(R.id.textView_analysis_last_close)).setText(lastDayClose);
                                setPercentChange(rootView.findViewById(R.id.textView_analysis_last_close_percent), lastDayClose, price);

                                String lastDayOpen = String.valueOf(lastDay.get("open"));
                                ((TextView) rootView.findViewById(R.id.textView_analysis_last_open)).setText(lastDayOpen);
                                setPercentChange(rootView.findViewById(R.id.textView_analysis_last_open_percent), lastDayOpen, price);

                            } catch (Exception e) {
                            }
                        }
                    }


                    if (rootView != null) {
                        rootView.findViewById(R.id.progressBar_chart_comparison).setVisibility(View.GONE);

                        TextView sectionTitle = rootView.findViewById(R.id.comparison_switch_container_title);
                        View sameSectorContainer = rootView.findViewById(R.id.comparison_switch_container);
                        // The comparison section is shown only when sector, industry and country
                        // are all present; otherwise the container and its title are hidden
                        // together.
                        if (AnalysisData.isMissing(analysisData.getSector()) || AnalysisData.isMissing(analysisData.getIndustry()) || AnalysisData.isMissing(analysisData.country)) {
                            sameSectorContainer.setVisibility(View.GONE);
                            sectionTitle.setVisibility(View.GONE);
                        } else {

                            if (rootView != null) {
                                TextView sectorTitle = rootView.findViewById(R.id.textView_analysis_same_sector_title);
                                // Each title becomes an underlined, clickable link for its
                                // grouping.
                                linkTitle(activity, sectorTitle, analysisData.getSector(), Category.Grouping.sectors.name());

                                TextView industryTitle = rootView.findViewById(R.id.textView_analysis_same_industry_title);
                                linkTitle(activity, industryTitle, analysisData.getIndustry(), Category.Grouping.industries.name());

                                TextView countryTitle = rootView.findViewById(R.id.textView_analysis_same_country_title);
                                linkTitle(activity, countryTitle, analysisData.country, Category.Grouping.countries.name());
                            }

                            sameSectorContainer.setVisibility(View.VISIBLE);
                            sectionTitle.setVisibility(View.VISIBLE);

                            final SwitchCompat sectorSwitch = rootView.findViewById(R.id.switch_same_sector);
                            if (AnalysisData.isMissing(analysisData.getSector())) {
                                sectorSwitch.setVisibility(View.GONE);
                            } else {
                                // The reset happens before the new listener is attached, so the
                                // new listener doesn't see it. On a repeated update, a listener
                                // attached earlier is still in place and does receive it.
                                sectorSwitch.setChecked(false);
                                sectorSwitch.setOnCheckedChangeListener(new SectorSwitchListener(this, sectorSwitch));
                            }

                            final SwitchCompat industrySwitch = rootView.findViewById(R.id.switch_same_industry);
                            if (AnalysisData.isMissing(analysisData.getIndustry())) {
                                industrySwitch.setVisibility(View.GONE);
                            } else {
                                industrySwitch.setChecked(false);
                                industrySwitch.setOnCheckedChangeListener(new IndustrySwitchListener(this, industrySwitch));
                            }

                            final SwitchCompat countrySwitch = rootView.findViewById(R.id.switch_same_country);
                            if (AnalysisData.isMissing(analysisData.country)) {
                                countrySwitch.setChecked(false);
                                countrySwitch.setVisibility(View.GONE);
                            } else {
                                // Unlike the other two switches, this one isn't reset before its
                                // listener is attached, so it keeps the state it already had.
                                countrySwitch.setOnCheckedChangeListener(new CountrySwitchListener(this, countrySwitch));
                            }

                        }
                    }

                    LineChart chart = rootView.findViewById(R.id.variation_chart);
                    if (chart != null) {
                        // Installed on each successful update, replacing whatever touch listener
                        // the chart had.
                        chart.setOnTouchListener(new ScrollLockTouchListener(this));
                    }
                } else {
                    setLoadingState(true);
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Ends the progress bar in both states. The empty-data text always has the opposite
     * visibility of the scroll view.
     */
    public final void setLoadingState(boolean isLoading) {
        rootView.findViewById(R.id.progressBar_stock_info_analysis).setVisibility(View.GONE);
        ((LockableScrollView) rootView.findViewById(R.id.scrollView_stock_info_analysis)).setVisibility(isLoading ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.textView_stock_info_analysis_empty_data).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public final void drawVariationChart() {
        // Despite its name, this holds variationJson; createLineDataSet slices the same string
        // again for the lines actually drawn.
        String priceHistoryJson = analysisData.variationJson;
        try {
            // These entries only give the day count used for label thresholds and slice ends; they
            // are never added to the chart.
            ArrayList<Entry> variations = new ArrayList<>();
            JSONArray jsonArr = new JSONArray(priceHistoryJson);
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                // Days are numbered from 1, so the first element sits at x = 1; index lines and
                // createLineDataSet use the same numbering.
                int dayIndex = i + 1;

                {
                    // A missing or non-numeric "variation" throws, and the outer catch abandons
                    // the whole redraw, leaving the previous chart on screen.
                    Number y = Float.parseFloat(String.valueOf(jsonObj.get("variation")));
                    Entry newEntry = new Entry(dayIndex, y.floatValue());
                    variations.add(newEntry);
                }
            }

            LineChart chart = rootView.findViewById(R.id.variation_chart);

            // no markers drawn
            chart.setDrawMarkers(false);
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                }

                @Override
                public void onNothingSelected() {
                }
            });

            // X axis
            XAxis xAxis = chart.getXAxis();
            int maxXLabels = 5;
            // Above five points the x-axis is forced to exactly four labels; with five or fewer,
            // any label count set by an earlier draw stays.
            if (variations.size() > maxXLabels) {
                xAxis.setLabelCount(maxXLabels - 1, true);
            }

            // Y axis
            YAxis yAxis = chart.getAxisLeft();
            int maxYLabels = 6;
            // The y-axis label count uses the same five-point threshold as the x-axis and asks for
            // about five labels without forcing them.
            if (variations.size() > maxXLabels) {
                yAxis.setLabelCount(maxYLabels - 1, false);
            }

            // The marker is given the variation array, but markers were turned off above, so it
            // only draws if setDrawMarkers is turned back on.
            PerformanceMarkerView marker = new PerformanceMarkerView(activity, R.layout.custom_marker_view_index, jsonArr);
            marker.setChartView(chart);
            chart.setMarker(marker);

            List<ILineDataSet> lineDataSets = new ArrayList<>();

            // Becomes true once any comparison line is added, which rules out the lockup split
            // further down.
            boolean hasAnySet = false;

            // Both the stored history and the switch must be on, so a switch turned on before its
            // data arrives adds nothing until setIndexJson redraws. Index points are matched to
            // stock days by position, not by date.
            if (!AnalysisData.isMissing(sectorIndexJson) && enabledIndexes.get(Category.Grouping.sectors)) {
                hasAnySet = true;

                ArrayList<Entry> entries = new ArrayList<>();
                JSONArray jsonArrX = new JSONArray(sectorIndexJson);
                for (int i = 0; i < jsonArrX.length(); i++) {
                    JSONObject jsonObj = jsonArrX.getJSONObject(i);
                    int dayIndex = i + 1;

                    {
                        Number y = Float.parseFloat(String.valueOf(jsonObj.get("variation")));
                        Entry newEntry = new Entry(dayIndex, y.floatValue());
                        entries.add(newEntry);
                    }
                }
                // The three comparison blocks differ only in source string, label and color; none
                // of their lines is filled and none draws circles.
                LineDataSet newDataSet = new LineDataSet(entries, "Sector index");
                newDataSet.setColor(activity.getResources().getColor(R.color.same_sector_color));
                newDataSet.setDrawCircles(false);
                newDataSet.setDrawValues(false);
                lineDataSets.add(newDataSet);
            }

            if (!AnalysisData.isMissing(industryIndexJson) && enabledIndexes.get(Category.Grouping.industries)) {
                hasAnySet = true;

                ArrayList<Entry> entries = new ArrayList<>();
                JSONArray jsonArrX = new JSONArray(industryIndexJson);
                for (int i = 0; i < jsonArrX.length(); i++) {
                    JSONObject jsonObj = jsonArrX.getJSONObject(i);
                    int dayIndex = i + 1;

                    {
                        Number y = Float.parseFloat(String.valueOf(jsonObj.get("variation")));
                        Entry newEntry = new Entry(dayIndex, y.floatValue());
                        entries.add(newEntry);
                    }
                }
                LineDataSet newDataSet = new LineDataSet(entries, "Industry index");
                newDataSet.setColor(activity.getResources().getColor(R.color.same_industry_color));
                newDataSet.setDrawCircles(false);
                newDataSet.setDrawValues(false);
                lineDataSets.add(newDataSet);
            }

            if (!AnalysisData.isMissing(countryIndexJson) && enabledIndexes.get(Category.Grouping.countries)) {
                hasAnySet = true;

                ArrayList<Entry> entries = new ArrayList<>();
                JSONArray jsonArrX = new JSONArray(countryIndexJson);
                for (int i = 0; i < jsonArrX.length(); i++) {
                    JSONObject jsonObj = jsonArrX.getJSONObject(i);
                    int dayIndex = i + 1;

                    {
                        Number y = Float.parseFloat(String.valueOf(jsonObj.get("variation")));
                        Entry newEntry = new Entry(dayIndex, y.floatValue());
                        entries.add(newEntry);
                    }
                }
                LineDataSet newDataSet = new LineDataSet(entries, "Country index");
                newDataSet.setColor(activity.getResources().getColor(R.color.same_country_color));
                newDataSet.setDrawCircles(false);
                newDataSet.setDrawValues(false);
                lineDataSets.add(newDataSet);
            }

            // Prepare the line data sets, depending on the possible lockup period
            int lockupEnd = -1;
            // getMarketCap() is read as a date here. The first history row for which
            // isDateBefore(marketCapDate, rowDate, true) holds sets lockupEnd to that row's index.
            // A match at row 0, no match, or any parse error leaves -1.
            if (!StockInfo.isMissing(stock.getMarketCap())) {
                String marketCapDate = stock.getMarketCap();
                String priceHistoryRawData = analysisData.getPriceHistory();
                if (!StockInfo.isMissing(marketCapDate) && !StockInfo.isMissing(priceHistoryRawData)) {
                    try {
                        JSONArray jsonArr2 = new JSONArray(priceHistoryRawData);
                        for (int i = 0; i < jsonArr2.length(); i++) {
                            JSONObject jsonObj = jsonArr2.getJSONObject(i);
                            String date = DateUtils.formatCompactDate(String.valueOf(jsonObj.get("date")));
                            if (DateUtils.isDateBefore(marketCapDate, date, true)) {
                                lockupEnd = i > 0 ? i : -1;
                                break;
                            }
                        }
                    } catch (Exception e3) {
                    }
                }
            }

            // The split needs no comparison lines and a boundary past row 10. Example: lockupEnd
            // 30 with 90 points gives a pre line over rows 0-29 at x 1-30 and a post line over
            // rows 29-89 at x 30-90. Both share x = 30, where the limit line is drawn, so the two
            // curves join. Price history rows and variation points are matched by position.
            boolean canShowMarkers = !hasAnySet && lockupEnd > 10;
            if (canShowMarkers) {

                LineDataSet preLockupLine = createLineDataSet(activity, 0, lockupEnd, "Pre lockup", R.color.secondary_chart_color, R.color.secondary_chart_fill_color, priceHistoryJson);
                // hasAnySet is always false inside this branch, so both lines are filled, the
                // limit line is added and the legend is enabled.
                preLockupLine.setDrawFilled(!hasAnySet);
                lineDataSets.add(preLockupLine);

                // createLineDataSet returns null when a slice fails, for example when the boundary
                // found in the price history lies beyond the end of the variation array. Calling
                // setDrawFilled on that null then throws, and the outer catch keeps the old chart.
                LineDataSet postLockupLine = createLineDataSet(activity, lockupEnd - 1, variations.size(), "Post lockup", R.color.colorAccent, -1, priceHistoryJson);
                postLockupLine.setDrawFilled(!hasAnySet);
                lineDataSets.add(postLockupLine);

                // Lockup limit line
                LimitLine lockLimitLine = new LimitLine(lockupEnd, "Lockup exp.");
                lockLimitLine.setLineColor(activity.getResources().getColor(R.color.limit_line_color));
                lockLimitLine.setLineWidth(2f);
                lockLimitLine.setTextColor(activity.getResources().getColor(R.color.limit_line_color));
                lockLimitLine.setTextSize(12f);
                lockLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);

                if (hasAnySet) {
                    xAxis.getLimitLines().clear();
                } else {
                    xAxis.addLimitLine(lockLimitLine);
                }

                Legend legend = chart.getLegend();
                legend.setEnabled(!hasAnySet); // Show legend labels if more than one data set would be shown
            } else {

                // Without a split the whole series is one line, filled only when no comparison
                // line is shown; earlier limit lines are cleared and the legend is hidden.
                LineDataSet singleLine = createLineDataSet(activity, 0, variations.size(), "variation", R.color.colorAccent, -1, priceHistoryJson);
                singleLine.setDrawFilled(!hasAnySet);
                lineDataSets.add(singleLine);

                xAxis.getLimitLines().clear();

                Legend legend = chart.getLegend();
                legend.setEnabled(false); // Hide legend labels
            }

            {
                LineData lineData = new LineData(lineDataSets);
                // setData replaces the chart's previous data sets, so lines for switches turned
                // off disappear on this redraw.
                chart.setData(lineData);
            }
            chart.invalidate(); // refresh
        } catch (Exception e) {
        }
    }

    /**
     * Builds a cubic line from rows desde up to, but not including, hasta of the given JSON, each
     * at x = row + 1. Returns null if either bound is negative, desde exceeds hasta, or any row in
     * range is absent or unparsable. When desde equals hasta, the result is an empty set.
     */
    public final LineDataSet createLineDataSet(Activity activity, int desde, int hasta, String label, int colorResource, int fillResource, String priceHistoryJson) {

        ArrayList<Entry> priceHistoryEntries = null;
        if (desde >= 0 && hasta >= 0 && desde <= hasta) {
            try {
                priceHistoryEntries = new ArrayList<>();
                JSONArray jsonArr = new JSONArray(priceHistoryJson);
                int dayIndex = desde;
                while (dayIndex < hasta) {
                    JSONObject jsonObj = jsonArr.getJSONObject(dayIndex);
                    // Incremented before the entry is built, so row 0 plots at x = 1, as in
                    // drawVariationChart.
                    ++dayIndex;

                    {
                        Number y = Float.parseFloat(String.valueOf(jsonObj.get("variation")));
                        Entry newEntry = new Entry(dayIndex, y.floatValue());
                        priceHistoryEntries.add(newEntry);
                    }
                }
            } catch (Exception jkasd) {
                // A partial slice is discarded rather than drawn.
                priceHistoryEntries = null;
            }
        }
        LineDataSet newDataSet = null;

        if (priceHistoryEntries != null) {

            newDataSet = new LineDataSet(priceHistoryEntries, label);
            newDataSet.setColor(activity.getResources().getColor(colorResource));
            newDataSet.setDrawValues(false);

            // Circles appear only on short lines of up to four points.
            boolean drawCircles = priceHistoryEntries.size() < 5;
            newDataSet.setDrawCircles(drawCircles);

            newDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            newDataSet.setDrawFilled(true);

            // Callers pass -1 to keep the library's default fill color.
            if (fillResource > 0) {
                newDataSet.setFillColor(activity.getResources().getColor(fillResource));
            }
        }
        return newDataSet;
    }

    @Override
    public void onRequestResult(CategoryListener.DataRequestType dataType, boolean success, List<?> list) {
        // Only the first item of a GET_CATEGORY_DETAILS result is used; other request types and
        // empty or null lists are ignored.
        switch (dataType) {
            case GET_CATEGORY_DETAILS: {
                if (list != null && !list.isEmpty()) {
                    CategoryDetails categoryDetails = (CategoryDetails) list.get(0);
                    if (analysisData == null) {  // Avoid crash in case the listener gets called before we fetch the stock analysis data.
                        return;
                    }

                    String pinPeriod = analysisData.period;
                    if (pinPeriod != null && !pinPeriod.isEmpty()) {
                        // A non-numeric period throws NumberFormatException out of this method.
                        // Example: period "30" is not below 22 but is below 66, so the three-month
                        // history is chosen; "300" falls through to three years.
                        int pinDays = Integer.parseInt(pinPeriod);

                        // pick the index history whose range covers the period
                        String json;
                        if (pinDays < 5) {
                            json = categoryDetails.oneWeek;
                        } else if (pinDays < 22) {
                            json = categoryDetails.oneMonth;
                        } else if (pinDays < 66) {
                            json = categoryDetails.threeMonths;
                        } else if (pinDays < 264) {
                            json = categoryDetails.oneYear;
                        } else {
                            json = categoryDetails.threeYears;
                        }

                        // Only this path reaches setIndexJson, which also clears the loading flag
                        // that loadIndex set.
                        setIndexJson(categoryDetails.getName(), json);
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * The name is compared with the sector, industry and country names from analysisData in that
     * order, and the first match wins. An unmatched name stores nothing, but the chart is still
     * redrawn and the switches unlocked. analysisData must be set, and onRequestResult checks this
     * before calling.
     */
    public final void setIndexJson(String category, String json) {
        if (AnalysisData.isMissing(category)) {
            return;
        }

        if (category.equals(analysisData.getSector())) {
            sectorIndexJson = json;
        } else if (category.equals(analysisData.getIndustry())) {
            industryIndexJson = json;
        } else if (category.equals(analysisData.country)) {
            countryIndexJson = json;
        }
        drawVariationChart();
        // The argument is the loading state: false here clears the flag and makes all three
        // switches clickable again.
        setSwitchesClickable(false);
    }

    /**
     * Static, taking the view explicitly. Turning a grouping on loads or reuses its index; turning
     * it off just redraws, since drawVariationChart leaves out disabled groupings. Any exception
     * is swallowed.
     */
    public static void handleIndexToggle(StockAnalysisView that, Category.Grouping grouping) {
        if (that.rootView != null) {
            try {
                boolean isEnabled = that.enabledIndexes.get(grouping);
                if (isEnabled) {
                    that.loadIndex(grouping);
                } else {
                    that.drawVariationChart();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * The category name for each grouping comes from the StockInfo getter in its case. A history
     * already stored is redrawn directly. Otherwise the switches are locked and a request starts
     * whose result arrives in onRequestResult. A missing name does nothing.
     */
    public final void loadIndex(Category.Grouping grouping) {

        String category;
        String json;
        switch (grouping) {

            // Category names come from the StockInfo getters in each case, while setIndexJson
            // later matches the returned name against the sector, industry and country names from
            // analysisData.
            case sectors:
                category = stock.getOfferPrice();
                json = sectorIndexJson;
                break;
            case industries:
                category = stock.getSharesOffered();
                json = industryIndexJson;
                break;
            case countries:
                category = stock.getDealValue();
                json = countryIndexJson;
                break;
            default:
                return;
        }
        if (!AnalysisData.isMissing(category)) {
            if (AnalysisData.isMissing(json)) {
                // Locking first means a toggle during the request is undone by the switch
                // listeners until setIndexJson unlocks them.
                setSwitchesClickable(true);
                CategoryQueries.loadCategoryDetails(this, category, grouping.name());
            } else {
                drawVariationChart();
            }
        }
    }

    /**
     * Example with anchor 20: value "25" gives (25 - 20) * 100 / 20 = 25, shown as "+25.00%" in
     * the accent color, and "18" gives -10, shown as "-10.00%" in red. A non-numeric value throws
     * to the caller. A zero anchor doesn't throw but yields Infinity or NaN.
     */
    public final void setPercentChange(TextView textView, String value, float anchor) {
        float valueF = Float.parseFloat(value);
        float variation = (valueF - anchor) * 100 / anchor;
        String v = String.format(Locale.US, "%.2f", variation);
        v = String.format("%s%%", v);
        if (variation < 0) {
            textView.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            v = "+" + v;
        }
        textView.setText(v);
    }

    /**
     * Highs and lows are truncated toward zero with intValue before comparing. min starts at 0,
     * and any min of 0 or less is replaced by the current row's low, so 0 serves as unset.
     * Example: rows (low 10.4, high 12.9) then (low 9.8, high 11.2) give min 10 then 9 and max 12,
     * returning {"9", "12"}. An empty array returns {"0", "0"}, and any unparsable row returns
     * null.
     */
    public final String[] computeRange(JSONArray jsonArr) {
        try {
            int min = 0;
            int max = 0;
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                int high = Float.valueOf(Float.parseFloat(String.valueOf(jsonObj.get("high")))).intValue();
                int low = Float.valueOf(Float.parseFloat(String.valueOf(jsonObj.get("low")))).intValue();

                if (min <= 0) {
                    min = low;
                }
                if (min > low) {
                    min = low;
                }

                if (max < high) {
                    max = high;
                }
            }
            return new String[]{String.valueOf(min), String.valueOf(max)};
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Does nothing when the activity or view is null or the name is missing, leaving the view's
     * previous text. The click handler captures the activity, name and grouping given here.
     */
    public final void linkTitle(final Activity rootActivity, TextView txtSpanable, final String category, final String grouping) {
        if (rootActivity != null && txtSpanable != null && !StockInfo.isMissing(category)) {
            SpannableString spans = new SpannableString(category);
            spans.setSpan(new UnderlineSpan(), 0, category.length(), 0);
            txtSpanable.setText(spans);
            txtSpanable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View widget) {
                    CategoryLinkHelper.openCategory(rootActivity, category, grouping);
                }
            });
        }
    }

    /**
     * The parameter is the loading state, not clickability: true sets loading and makes the three
     * switches unclickable, and false reverses both. Hidden switches are updated too.
     */
    public final void setSwitchesClickable(boolean isLoading) {
        loading = isLoading;
        ((SwitchCompat) rootView.findViewById(R.id.switch_same_sector)).setClickable(!loading);
        ((SwitchCompat) rootView.findViewById(R.id.switch_same_industry)).setClickable(!loading);
        ((SwitchCompat) rootView.findViewById(R.id.switch_same_country)).setClickable(!loading);
    }
}
