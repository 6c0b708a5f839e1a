/*
 * Shows one ETF on a pager tab. onCreate picks the ETF from the static etfs list using the
 * "section_number" argument. onActivityCreated fills the text fields and reads the ETF's token as
 * a JSON array of quotes to show the last close price and a line chart. It then fills three pie
 * charts (countries, sectors, holdings) through setupPieChart, using JSON arrays held in the url,
 * status and message fields. Malformed JSON leaves only the affected view untouched, because each
 * parse has its own try block.
 */
package app.stock.tabs;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend.LegendOrientation;
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.drametor.dorravex.R;

import app.chart.DateAxisFormatter;
import app.chart.PriceMarkerView;
import app.trading.DateUtils;
import app.ui.extras.listeners.ResponseData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment used to show ETFs.
 */
public class EtfsTabFragment extends Fragment {

    /**
     * Assigned by EtfsPagerAdapter.getItem before the fragment is added, and shared by all
     * instances.
     */
    @Nullable
    public static List<ResponseData> etfs;
    /**
     * Flipped by DescriptionToggleListener; true means the next tap on the insight grows it to 30
     * lines.
     */
    public boolean expanded = true;

    /**
     * Stays null when the arguments are missing or the index is out of range, and then
     * onActivityCreated does nothing.
     */
    @Nullable
    public ResponseData etf;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the pager adds the view to its container itself.
        return inflater.inflate(R.layout.fragment_etfs_tab, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final View etfView = getView();
        // Later code relies on this early return: from here on, etf and the view are non-null,
        // including in the unguarded pie chart section at the end.
        if (etfView == null || this.etf == null) {
            return;
        }

        // Add chart swipe listener (used to enable/disable swipe so that
        // the chart will scroll and not change cards).
        if (etfView != null) {
            final LineChart chart = etfView.findViewById(R.id.etf_quote_chart);
            if (chart != null) {
                // Touching the chart locks pager swiping and the tab's scroll view until the
                // finger lifts, so horizontal drags pan the chart instead of changing tabs.
                chart.setOnTouchListener(new ChartTouchListener(this));
            }
        }

        // Emit the current etf information
        final View tabView = getView();
        if (tabView != null && this.etf != null) {
            final TextView brokerDesc = tabView.findViewById(R.id.etf_description);
            // Each field falls back to "--" when ResponseData.isInvalidText rejects it. The
            // description view shows etf.type, the name view shows etf.id and the symbol view
            // shows etf.name.
            brokerDesc.setText(!ResponseData.isInvalidText(etf.type) ? etf.type : "--");

            final TextView brokerReq = getView().findViewById(R.id.etf_name);
            brokerReq.setText(!ResponseData.isInvalidText(etf.id) ? etf.id : "--");

            final TextView brokerName = getView().findViewById(R.id.etf_symbol);
            brokerName.setText(!ResponseData.isInvalidText(etf.name) ? etf.name : "--");

            final TextView etfInfo = getView().findViewById(R.id.etf_insight);
            etfInfo.setText(!ResponseData.isInvalidText(etf.description) ? etf.description : "--");
            // The listener flips this fragment's expanded flag, so the toggle state is kept per
            // tab.
            etfInfo.setOnClickListener(new DescriptionToggleListener(this, etfInfo));
        }

        // Display the last update date
        if (tabView != null && this.etf != null) {
            final TextView lastUpdate = tabView.findViewById(R.id.textView_etf_last_update);
            // An invalid timestamp is passed to DateUtils.formatCompactDate as the literal "--".
            lastUpdate.setText(DateUtils.formatCompactDate(
                    !ResponseData.isInvalidText(etf.timestamp) ? etf.timestamp : "--"
            ));
        }

        // Display the last quote
        if (tabView != null && this.etf != null) {
            final TextView lastPrice = tabView.findViewById(R.id.textView_etf_last_price);
            if (etf.getToken() != null) {
                try {
                    // The token is parsed as a JSON array of quote objects that each have a
                    // "close" field, and the last element is taken as the latest; for example,
                    // [{"close":10},{"close":12.5}] shows 12.5.
                    final JSONArray array = new JSONArray(etf.getToken());
                    // An empty array makes index -1 throw, the catch absorbs the exception, and
                    // the price text stays as inflated.
                    final JSONObject json = array.getJSONObject(array.length() - 1);
                    lastPrice.setText(String.valueOf(json.get("close")));
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        // Show the chart
        if (getView() != null && getActivity() != null) {
            if (this.etf != null && etf.getToken() != null) {
                try {
                    // Add entries to the data set
                    ArrayList<Entry> values = new ArrayList<>();

                    final JSONArray array = new JSONArray(etf.getToken());
                    // Each quote becomes one entry whose x value is its array index, so x runs
                    // from 0 to n-1; DateAxisFormatter and PriceMarkerView below are given this
                    // same array.
                    for (int i = 0; i < array.length(); i++) {
                        final JSONObject json = array.getJSONObject(i);

                        // close may be a JSON number or a string; String.valueOf followed by
                        // parseFloat handles both, so 12.5 and "12.5" both become 12.5f. A
                        // non-numeric value throws, and then no chart setup happens at all.
                        final Entry entry = new Entry(
                                i,
                                Float.parseFloat(String.valueOf(json.get("close")))
                        );
                        values.add(entry);
                    }

                    // Setup the chart
                    LineChart chart = getView().findViewById(R.id.etf_quote_chart);
                    chart.setTouchEnabled(true);
                    chart.setDrawGridBackground(false);

                    // enable scaling and dragging
                    chart.setDragEnabled(true);
                    chart.setScaleXEnabled(true);
                    chart.setScaleYEnabled(true);
                    chart.setPinchZoom(true);

                    // hide the right axis
                    chart.getAxisRight().a_4 = false;

                    // hide legend
                    chart.getLegend().a_4 = false;

                    // no description text
                    chart.getDescription().a_4 = false;

                    // Padding around the chart
                    chart.setExtraTopOffset(-10);
                    chart.setExtraBottomOffset(10);
                    chart.setExtraLeftOffset(10);
                    chart.setExtraRightOffset(30);

                    XAxis xAxis = chart.getXAxis();
                    xAxis.u = true;
                    xAxis.t = true;
                    xAxis.s = true;
                    xAxis.q = true;
                    xAxis.e_3 = getActivity().getResources().getColor(R.color.almost_white);
                    // The formatter receives the same quote array the entries were built from.
                    xAxis.f = new DateAxisFormatter(array);
                    xAxis.F = XAxisPosition.BOTTOM;
                    xAxis.f(2f);
                    xAxis.E = 60f;
                    // Only series with more than five points get this extra setting, on this axis
                    // and on the left axis below.
                    if (values.size() > 5) {
                        xAxis.g(4, true);
                    }

                    YAxis leftAxis = chart.getAxisLeft();
                    leftAxis.u = true;
                    leftAxis.t = true;
                    leftAxis.s = true;
                    leftAxis.q = true;
                    leftAxis.e_3 = getActivity().getResources().getColor(R.color.almost_white);
                    leftAxis.J = YAxisLabelPosition.OUTSIDE_CHART;
                    leftAxis.f(2f);
                    if (values.size() > 5) {
                        leftAxis.g(5, false);
                    }

                    // The marker receives the same quote array and is linked to the chart before
                    // it is set on it.
                    MarkerView mv = new PriceMarkerView(
                            getActivity(), R.layout.custom_marker_view, array);
                    mv.setChartView(chart);
                    chart.setMarker(mv); // Set the marker to the chart

                    // create a data set
                    LineDataSet set1 = new LineDataSet(values, "quotes");

                    set1.setColors(getActivity().getResources().getColor(R.color.colorAccent));
                    set1.j = false;
                    set1.I = values.size() < 5;
                    set1.B = Mode.CUBIC_BEZIER;
                    set1.A = true;

                    // Emit the chart
                    LineData data = new LineData(set1);
                    // setData replaces any earlier data, and invalidate redraws the chart with the
                    // new series.
                    chart.setData(data);
                    chart.invalidate();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        // add countries

        final ResponseData currentEtf = etf;
        // currentEtf is non-null because of the early return above. An invalid url becomes null,
        // which makes setupPieChart return without touching the countries chart; status and
        // message are handled the same way for sectors and holdings.
        final String countriesJson = ResponseData.isInvalidText(currentEtf.url) ? null : currentEtf.url;
        // The last argument is each chart's left offset: 70 here, 55 for sectors and 65 for
        // holdings.
        setupPieChart(
                countriesJson,
                R.id.etf_countries_chart,
                "county",
                "Countries",
                70f);

        // add sectors
        final String sectorsJson = ResponseData.isInvalidText(currentEtf.status) ? null : currentEtf.status;
        setupPieChart(
                sectorsJson,
                R.id.etf_sectors_chart,
                "sector",
                "Sectors",
                55f);

        // add holdings
        final String holdingsJson = ResponseData.isInvalidText(currentEtf.message) ? null : currentEtf.message;
        setupPieChart(
                holdingsJson,
                R.id.etf_holdings_chart,
                "holding",
                "Holdings",
                65f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Indicate that we have custom menu options.
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // Without arguments, etf stays null and the tab shows only its inflated layout.
        if (args == null) {
            Log.e("EtfsTabsFragment", "onCreate unable to get arguments");
            return;
        }

        int sectionNumber = args.getInt("section_number");
        int index = sectionNumber;
        // section_number is zero-based from EtfsPagerAdapter; for example, with four ETFs, indexes
        // 0 to 3 are accepted and any other value leaves etf null.
        if (etfs == null || index < 0 || index >= etfs.size()) {
            return;
        }
        etf = etfs.get(index);
    }

    /**
     * Fills a pie chart from a JSON array of labelled percentages.
     * @param json The JSON array, or null to leave the chart untouched.
     * @param viewId The pie chart view id.
     * @param labelField The JSON field holding the label.
     * @param descriptionText The data set label.
     * @param spaceMultiplier1 The extra left offset of the chart.
     */
    public final void setupPieChart(@Nullable String json,
                                    @IdRes int viewId,
                                    @NonNull String labelField,
                                    @NonNull String descriptionText,
                                    float spaceMultiplier1)
    {
        final View tabView = getView();
        // Nothing happens without a view or an activity, because the colors are read from the
        // activity's resources.
        if (tabView != null && getActivity() != null) {
            if (json == null) {
                return;
            }

            // A JSON or number error inside the loop aborts before the chart is touched, so one
            // bad item leaves the whole chart as inflated.
            try {
                // Add entries to the data set and setup the chart labels
                ArrayList<PieEntry> values = new ArrayList<>();

                int maxLen = 0;
                final JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    // Each item needs a "percent" value and a value under labelField; a missing
                    // key throws JSONException.
                    String percent = String.valueOf(item.get("percent"));
                    String label = String.valueOf(item.get(labelField));
                    // Labels are cut to fit 25 characters including the percent; for example,
                    // "Information Technology" with "23.45%" becomes "Information T... (23.45%)".
                    String combo = formatLabel(label, percent); // Try to simplify the labels

                    // Keep track of the max length
                    if (combo.length() > maxLen) {
                        maxLen = combo.length();
                    }

                    // The percent sign is stripped before parsing, so "23.45%" gives 23.45f;
                    // setUsePercentValues then shows each slice as its share of the total.
                    float value = Float.parseFloat(
                            percent.replace("%",""));

                    final PieEntry entry = new PieEntry(value, combo);
                    values.add(entry);
                }

                PieChart chart = tabView.findViewById(viewId);
                chart.setUsePercentValues(true);
                chart.getDescription().a_4 = false;
                // These offsets are set again further down, and the left one is replaced there by
                // spaceMultiplier1.
                chart.setExtraLeftOffset(1);
                chart.setExtraTopOffset(3);
                chart.setExtraRightOffset(1);
                chart.setExtraBottomOffset(3);
                chart.setDragDecelerationFrictionCoef(0.95f);

                chart.setDrawHoleEnabled(false);
                chart.setHoleColor(Color.TRANSPARENT);

                chart.setTransparentCircleColor(Color.TRANSPARENT);
                chart.setTransparentCircleAlpha(110);

                chart.setHoleRadius(58f);
                chart.setTransparentCircleRadius(61f);

                chart.setDrawCenterText(false);

                chart.setRotationAngle(0);
                // enable rotation of the chart by touch
                chart.setRotationEnabled(true);
                chart.setHighlightPerTapEnabled(true);

                // Animate the chart's Y phase from 0 to 1
                Easing.d easing = Easing.a;
                ChartAnimator chartAnimator = chart.J;
                // ObjectAnimator sets the property by its name, so "phaseY" must match the
                // animator's setPhaseY setter.
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f);
                animatorY.setInterpolator(easing);
                animatorY.setDuration(1400);
                animatorY.addUpdateListener(chartAnimator.a);
                animatorY.start();

                Legend l = chart.getLegend();
                l.h = LegendVerticalAlignment.TOP;
                l.g_4 = LegendHorizontalAlignment.LEFT;
                l.i = LegendOrientation.VERTICAL;
                l.setTextSize(14f);
                l.l = 16f;
                l.e_3 = getActivity().getResources().getColor(R.color.piechart_label_color);

                // This overrides the left offset of 1 set above, so each chart uses the value its
                // caller chose, for example 70 for countries.
                chart.setExtraLeftOffset(spaceMultiplier1);
                // Slice labels are not drawn on the chart itself; the labels built by formatLabel
                // appear in the legend.
                chart.setDrawEntryLabels(false);

                // Create the data set
                PieDataSet dataSet = new PieDataSet(values, descriptionText);
                dataSet.k = false;
                dataSet.t = Utils.d(3f);

                MPPointF offset = new MPPointF(0f, 40f);
                MPPointF dataSetOffset = dataSet.l;
                dataSetOffset.b = offset.b;
                dataSetOffset.c = offset.c;
                dataSet.u = Utils.d(5f);

                // add a lot of colors
                ArrayList<Integer> colors = new ArrayList<>();
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_1));
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_2));
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_3));
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_4));
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_5));
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_6));
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_7));
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_8));
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_9));
                colors.add(getActivity().getResources().getColor(R.color.piechart_color_10));
                dataSet.a_4 = colors;

                // Emit the pie chart
                PieData data = new PieData(dataSet);
                // PercentFormatter is given the chart so it can format values as percentages, in
                // line with setUsePercentValues above.
                PercentFormatter formatter = new PercentFormatter(chart);
                for (Object set : data.i) {
                    ((IDataSet) set).o(formatter);
                }

                for (Object set : data.i) {
                    ((IDataSet) set).v(11f);
                }

                for (Object set : data.i) {
                    ((IDataSet) set).c0(Color.WHITE);
                }

                chart.setData(data);

                // undo all highlights
                chart.P = null;
                // Clearing the last highlight means a chart that is filled again starts with no
                // slice selected.
                chart.setLastHighlighted(null);
                chart.invalidate();
                chart.invalidate();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Auxiliary method used to format a label and proportion value.
     * @param label The label.
     * @param percent The value.
     * @return Returns the formatted label e.g., 'foo (3.54%)'
     */
    public final String formatLabel(@NonNull String label, @NonNull String percent) {
        // When the label, the percent and the three wrapper characters " ()" together exceed 25,
        // the label is cut to 19 minus the percent's length and gets "...", so the result is
        // exactly 25 characters long; for example, a 22-character label with "23.45%" is cut to 13
        // characters.
        int labelLen = label.length();
        int percentLen = percent.length();
        int totLen = labelLen + percentLen + 3;
        if (totLen > 25) {
            int maxLen = 25;
            String trim = label.substring(0, (label.length() - totLen) + maxLen - 3); // Leave room for the "..."
            label = trim + "...";
        }
        // Short pairs pass through whole; for example, "Energy" and "4.1%" give "Energy (4.1%)".
        return label + " (" + percent + ")";
    }
}
