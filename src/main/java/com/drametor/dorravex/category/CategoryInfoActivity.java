/*
 * Shows one category of type countries, industries or sectors: a performance chart over selectable
 * periods, a text description of its index, and up to twenty of its stocks. onCreate reads the
 * "name" and "type" extras, shows the loading state and asks CategoryQueries for details, with
 * this activity as listener. onRequestResult stores the CategoryDetails, writes the description,
 * configures and draws the chart, wires the period buttons and builds the stock rows.
 * drawIndexChart and showIndexDescription read categoryInfo, so they need it set first. onStart
 * separately counts starts to load an interstitial.
 */
package com.drametor.dorravex.category;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.stocks.StockInfoActivity;

import app.util.format.StringFormatter;
import app.auth.AuthManager;
import app.category.CategoryAdListener;
import app.category.CategoryDetails;
import app.category.Category.Period;
import app.category.DaysAxisFormatter;
import app.category.HelpClickListener;
import app.category.OneMonthClickListener;
import app.category.OneWeekClickListener;
import app.category.OneYearClickListener;
import app.category.PercentAxisFormatter;
import app.category.PerformanceMarkerView;
import app.category.ScrollLockTouchListener;
import app.category.ThreeMonthsClickListener;
import app.category.ThreeYearsClickListener;
import app.data.firestore.CategoryQueries;
import app.ipo.stocks.list.StockList;
import app.trading.ConsentHelper;
import app.trading.DateUtils;
import app.trading.CategoryListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Display information about a specific category such as the ones in Sectors, Industries or Countries.
 */
public class CategoryInfoActivity extends AppCompatActivity implements CategoryListener {

    public static final int ZERO_VALUE = 0;

    /**
     * Minimal required info in order to display a category
     */
    public String categoryName;
    /**
     * Expected to be "countries", "industries" or "sectors"; any other value makes
     * showIndexDescription fill in "XXX" placeholders.
     */
    public String categoryType;
    /**
     * Null until onRequestResult receives the details; the chart and description methods
     * dereference it without a null check.
     */
    public CategoryDetails categoryInfo;

    /**
     * Interstitial ad
     */
    public InterstitialAd interstitialAd;

    /**
     * Updates the index chart with a given period
     */
    public final void drawIndexChart(Period period) {
        String data;

        // Ordinals 0 to 4 select the threeYears, oneYear, threeMonths, oneMonth and oneWeek
        // strings, and any other period leaves the chart untouched.
        switch (period.ordinal()) {
            case 0: {
                data = categoryInfo.threeYears;
                break;
            }
            case 1: {
                data = categoryInfo.oneYear;
                break;
            }
            case 2: {
                data = categoryInfo.threeMonths;
                break;
            }
            case 3: {
                data = categoryInfo.oneMonth;
                break;
            }
            case 4: {
                data = categoryInfo.oneWeek;
                break;
            }
            default: {
                return;
            }
        }
        // A period without data returns before touching the chart, so whatever the chart already
        // shows stays on screen.
        if (data == null) {
            return;
        }
        try {
            //Get the data from json array
            final ArrayList<Entry> values = new ArrayList<>();
            // The string must be a JSON array of objects that each carry "variation"; x positions
            // are 1-based indexes, so [{"variation":1.5},{"variation":-0.2}] yields the points (1,
            // 1.5) and (2, -0.2).
            JSONArray indexArray = new JSONArray(data);
            for (int i = 0; i < indexArray.length(); i++) {
                JSONObject jsonObject = indexArray.getJSONObject(i);
                final int day = i +1;
                Object variation = jsonObject.get("variation");
                // Going through String.valueOf accepts either a JSON number or a numeric string; a
                // non-numeric value throws, and the catch below then abandons the whole redraw.
                float variationValue = Float.parseFloat(String.valueOf(variation));
                Entry dataPoint = new Entry(day, variationValue);
                values.add(dataPoint);
            }

            //Setup the chart
            LineChart indexChart = findViewById(R.id.category_chart);
            MarkerView mv = new PerformanceMarkerView(this, R.layout.custom_marker_view_index, indexArray);
            mv.setChartView(indexChart); // For bounds control
            indexChart.setMarker(mv); // Set the marker to the chart

            LineDataSet dataSet = new LineDataSet(values, "variation");
            dataSet.setColors(getResources().getColor(R.color.colorAccent));
            dataSet.j = false;
            dataSet.I = false;
            dataSet.B = Mode.CUBIC_BEZIER;
            dataSet.A = true;

            //Set the values
            LineData data1 = new LineData(dataSet);
            // setData replaces the previous series, and invalidate makes the chart redraw with
            // only the new one.
            indexChart.setData(data1);
            indexChart.invalidate();
        } catch (Exception e) {
            //Ignored
        }
    }

    /**
     * Updates the index description for a period
     */
    public final void showIndexDescription(Period period) {
        String indexName;
        // An unknown period returns before any view changes, leaving the layout's own title and
        // description text in place.
        switch (period.ordinal()) {
            case 0: {
                indexName = getResources().getString(R.string.category_index_three_years_name);
                break;
            }
            case 1: {
                indexName = getResources().getString(R.string.category_index_one_years_name);
                break;
            }
            case 2: {
                indexName = getResources().getString(R.string.category_index_three_months_name);
                break;
            }
            case 3: {
                indexName = getResources().getString(R.string.category_index_one_month_name);
                break;
            }
            case 4: {
                indexName = getResources().getString(R.string.category_index_one_week);
                break;
            }
            default: {
                //Keep placeholder text
                return;
            }
        }
        //Update index title
        TextView indexTitleText = findViewById(R.id.textView_index_title);
        indexTitleText.setText(indexName);

        // The entries count stays "XXX" unless the period's array parses and has more than one
        // element; an array of 750 points gives "750", while one with 0 or 1 elements keeps the
        // placeholder.
        String entries = "XXX";
        String data;
        switch (period.ordinal()) {
            case 0: {
                data = categoryInfo.threeYears;
                break;
            }
            case 1: {
                data = categoryInfo.oneYear;
                break;
            }
            case 2: {
                data = categoryInfo.threeMonths;
                break;
            }
            case 3: {
                data = categoryInfo.oneMonth;
                break;
            }
            case 4: {
                data = categoryInfo.oneWeek;
                break;
            }
            default: {
                data = null;
            }
        }

        if (data != null) {
            try {
                JSONArray indexArray = new JSONArray(data);
                if (indexArray.length() > 1) {
                    entries = String.valueOf(indexArray.length());
                }
            } catch (Exception e) {
                //Ignored
            }
        }

        //Build the description
        TextView line1 = findViewById(R.id.textView_index_description_line1);
        TextView line2 = findViewById(R.id.textView_index_description_line2);

        SpannableString indexNameSpannable = new SpannableString(indexName);
        indexNameSpannable.setSpan(new ForegroundColorSpan(Color.WHITE),
                0, indexNameSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //Create bold spans
        SpannableString entriesSpannable = new SpannableString(StringFormatter.newBuilder(entries)
                .append(getResources().getString(R.string.category_index_description_line1_part3))
                .toString());
        entriesSpannable.setSpan(new ForegroundColorSpan(Color.WHITE),
                0, entriesSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //Line 1
        SpannableStringBuilder descriptionLine1 = new SpannableStringBuilder();
        descriptionLine1.append(getResources().getString(R.string.category_index_description_line1_part1));
        descriptionLine1.append(indexNameSpannable);
        descriptionLine1.append(getResources().getString(R.string.category_index_description_line1_part2));
        descriptionLine1.append(entriesSpannable);
        line1.setText(descriptionLine1);

        //Line 2
        String listName = "XXX";
        if (data != null) {
            try {
                JSONArray indexArray = new JSONArray(data);
                if (indexArray.length() > 1) {
                    listName = String.valueOf(indexArray.getJSONObject(indexArray.length() - 1).get("count"));
                }
            } catch (Exception e) {
                //Ignored
            }
        }
        String part2 = "XXX";
        String part3 = "";
        // Switching on a String throws if categoryType is null, and onCreate requests details only
        // when the type is non-empty. Countries get no part3, industries and sectors each get
        // their own part3, and other types get "XXX" for both part2 and part3.
        switch (categoryType) {
            case "countries": {
                part2 = getResources().getString(R.string.category_index_description_line2_part2_country);
                break;
            }
            case "industries": {
                part2 = getResources().getString(R.string.category_index_description_line2_part2);
                part3 = getResources().getString(R.string.category_index_description_line2_part3_industry);
                break;
            }
            case "sectors": {
                part2 = getResources().getString(R.string.category_index_description_line2_part2);
                part3 = getResources().getString(R.string.category_index_description_line2_part3_sector);
                break;
            }
            default: {
                //Keep placeholder
                part3 = "XXX";
            }
        }
        String descriptionLine2 = getResources().getString(R.string.category_index_description_line2_part1) +
                listName +
                part2 +
                categoryName +
                part3 +
                getResources().getString(R.string.category_index_description_line2_part4) +
                entries +
                getResources().getString(R.string.category_index_description_line2_part5);

        line2.setText(descriptionLine2);

        //Update line 3 bottom text
        line1 = findViewById(R.id.textView_index_description_line3);
        // The line1 variable now refers to the third line, which shows the line3 resource followed
        // by DateUtils.getStartYear() and a trailing period.
        line1.setText(String.format("%s %s .",
                getResources().getString(R.string.category_index_description_line3),
                DateUtils.getStartYear()));
    }

    @Override
    public void onRequestResult(DataRequestType requestType, boolean success, final List<?> data) {
        // Results of any other request type are ignored.
        if (requestType.equals(DataRequestType.GET_CATEGORY_DETAILS)) {
            // An empty or null result returns early, so the loading view stays up. Otherwise only
            // the first element is used, and the cast requires it to be a CategoryDetails.
            if (data == null || data.isEmpty()) {
                return;
            }

            //Set the values
            categoryInfo = (CategoryDetails) data.get(0);

            //Display chart and index description:
            Period initialPeriod = Period.threeYears;

            //Define index description
            showIndexDescription(initialPeriod);

            //Show the details
            setLoadingState(false);

            //Draw the chart (set up for the initial three-year series, or for the three-month one)
            if (categoryInfo.threeYears != null || categoryInfo.threeMonths != null) {
                // The chart is configured when either the three-year or three-month series exists,
                // but drawIndexChart then draws initialPeriod and plots nothing if that period's
                // string is null. Any exception in this setup, such as a missing chart view, is
                // swallowed and the rest of the screen is still built.
                try {
                    final LineChart lineChart = findViewById(R.id.category_chart);

                    // Touch, drag, per-axis scaling and pinch zoom are all enabled on the same
                    // chart that received the touch listener in onCreate.
                    lineChart.setTouchEnabled(true);
                    lineChart.setDrawGridBackground(false);

                    // enable scaling and dragging
                    lineChart.setDragEnabled(true);
                    lineChart.setScaleXEnabled(true);
                    lineChart.setScaleYEnabled(true);

                    lineChart.setPinchZoom(true);
                    lineChart.getAxisRight().a_4 = false;
                    lineChart.getLegend().a_4 = false;
                    lineChart.getDescription().a_4 = false;

                    // These extra offsets add to the chart's computed margins: 10 on the left and
                    // bottom, 30 on the right, and -10 on top, which pulls the plot upward.
                    lineChart.setExtraTopOffset(-10f);
                    lineChart.setExtraBottomOffset(10f);
                    lineChart.setExtraLeftOffset(10f);
                    lineChart.setExtraRightOffset(30f);

                    //Setup the X Axis
                    XAxis xAxis = lineChart.getXAxis();

                    xAxis.u = true;
                    xAxis.t = true;
                    xAxis.s = true;
                    xAxis.q = true;
                    xAxis.e_3 = getResources().getColor(R.color.almost_white);
                    xAxis.f = new DaysAxisFormatter();
                    xAxis.F = XAxisPosition.BOTTOM;
                    xAxis.f(2f);
                    xAxis.E = 60f;

                    //Setup the left axis
                    YAxis leftAxis = lineChart.getAxisLeft();

                    leftAxis.u = true;
                    leftAxis.t = true;
                    leftAxis.s = true;
                    leftAxis.q = true;
                    leftAxis.e_3 = getResources().getColor(R.color.almost_white);
                    leftAxis.J = YAxisLabelPosition.OUTSIDE_CHART;
                    leftAxis.f(2f);
                    leftAxis.f = new PercentAxisFormatter();
                    leftAxis.E = true;

                    //Draw the chart
                    drawIndexChart(initialPeriod);
                } catch (Exception e) {
                    //Ignored
                }
            }

            //Setup the index period filter
            addIndexPeriodButtonListeners();

            //Display stocks lists
            LinearLayout stocksContainer = findViewById(R.id.stocks_list);
            // Stocks are optional; when the string is null the stock-list progress bar shown in
            // onCreate stays visible.
            String stocks = categoryInfo.stocks;
            if (stocks != null) {
                try {
                    JSONArray stocksArray = new JSONArray(stocks);
                    // At most 20 stocks are shown; with 35 in the array the loop stops after index
                    // 19. Each row is followed by a divider, including the last one.
                    final int limit = 20;
                    for (int i = 0; i < stocksArray.length() && i < limit; i++) {
                        JSONObject stockObject = stocksArray.getJSONObject(i);

                        // A JSON null or an absent key becomes Java null, which is passed on to
                        // addStockRow. Other values become strings, so a number such as 12.5
                        // becomes "12.5".
                        String name = !stockObject.isNull("name") ? String.valueOf(stockObject.get("name")) : null;
                        String symbol = !stockObject.isNull("symbol") ? String.valueOf(stockObject.get("symbol")) : null;
                        String priceText = !stockObject.isNull("lastPrice") ? String.valueOf(stockObject.get("lastPrice")) : null;
                        String variationText = !stockObject.isNull("lastVariation") ? String.valueOf(stockObject.get("lastVariation")) : null;
                        String logo = !stockObject.isNull("logoUrl") ? String.valueOf(stockObject.get("logoUrl")) : null;

                        addStockRow(getLayoutInflater(), stocksContainer, name, symbol, priceText, variationText, logo);
                        //Add line
                        View lineDivider = getLayoutInflater().inflate(R.layout.divider_line, stocksContainer, false);
                        stocksContainer.addView(lineDivider);
                    }
                    //Hide the progress bar
                    ProgressBar progressBar = findViewById(R.id.progressBar_stock_list);
                    // The progress bar is hidden only after every row was added; a parse error is
                    // logged instead and leaves it visible, along with any rows added before the
                    // failure.
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.d("CategoryInfoActivity", StringFormatter.newBuilder("displayStocksList unable to parse stocks list ")
                            .append(e.toString()).toString());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_info);

        // Find the toolbar view inside the activity layout
        Toolbar toolbar = findViewById(R.id.activity_info_toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        if (getSupportActionBar() != null) {
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Set the toolbar to show the up caret icon instead of the hamburger
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        //Define the title
        Intent intent = getIntent();
        // Either extra may be missing; both are checked before the details request below, but
        // setTitle gets the name as it is.
        categoryName = intent.getStringExtra("name");
        categoryType = intent.getStringExtra("type");
        setTitle(categoryName);

        //Attach listener to the help button
        AppCompatImageView helpButton = findViewById(R.id.help_button);
        helpButton.setOnClickListener(new HelpClickListener(this));

        //Attach listener to the chart
        LineChart chart = findViewById(R.id.category_chart);
        if (chart != null) {
            // The chart view may be absent from the layout, so attaching the touch listener is
            // guarded here.
            chart.setOnTouchListener(new ScrollLockTouchListener(this));
        }

        //Change UI state to loading
        setLoadingState(true);

        //Show the loading indicator
        ProgressBar progressBar = findViewById(R.id.progressBar_stock_list);
        // The main loading view and the stock-list progress bar both start visible, and
        // onRequestResult hides them separately.
        progressBar.setVisibility(View.VISIBLE);

        //Load the category details
        if (categoryName != null && !categoryName.isEmpty() && categoryType != null && !categoryType.isEmpty()) {

            //Log the category selection
            Context context = getApplicationContext();
            // The analytics event records only the category type, not its name.
            if (context != null) {
                Bundle params = StringFormatter.bundleOf("category", categoryType);
                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                fa.logEvent("ipo_category_selected", params);
            }

            // The result arrives in onRequestResult, since this activity implements
            // CategoryListener. Without both name and type no request is made and the loading view
            // stays.
            CategoryQueries.loadCategoryDetails(this, categoryName, categoryType);
        }
    }

    /**
     * Loads an interstitial ad on every fifth start
     */
    @Override
    public void onStart() {
        super.onStart();
        // The visit counter advances only while the interstitial flag is on.
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_interstitial_ads")) {

            //Track number of time CategoryInfoActivity was visited
            final int resetCount = 0;
            SharedPreferences prefs = getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
            // The key must stay exactly as written because it holds counts saved earlier. A stored
            // 3 becomes 4 and is saved, while a stored 4 becomes 5, triggers the load and is saved
            // as 0, so a load starts on every fifth start.
            int numViews = prefs.getInt("CATEGOIES_ADS_COUNT", 0);
            numViews++;

            //Load the ad once the count reaches 5 and then reset it
            final int numViewsThreshold = 5;
            if (numViews >= numViewsThreshold) {

                String adId = getString(R.string.admob_categories_ad_id);
                AdRequest adRequest;
                if (ConsentHelper.nonPersonalizedAds) {
                    Bundle extras = StringFormatter.bundleOf("npa", "1");
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = new AdRequest(builder);
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adRequest = new AdRequest(builder);
                }
                //Load ad
                InterstitialAd.load(this, adId, adRequest, new CategoryAdListener(this));
                // The count resets as soon as the load starts, whether or not an ad later arrives;
                // CategoryAdListener, given this activity, receives the outcome.
                numViews = resetCount;
            }
            //Save current view cont
            try {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("CATEGOIES_ADS_COUNT", numViews);
                // Any exception while saving is ignored, which leaves the previous count for the
                // next start.
                editor.apply();
            } catch (Exception e) {
                //Ignored
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Switch loading state
     */
    public final void setLoadingState(boolean isLoading) {
        // The relativeLayout_stock_info_main view acts as the loading indicator, and the category
        // scroll view is always set to the opposite visibility.
        RelativeLayout progressBar = findViewById(R.id.relativeLayout_stock_info_main);
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        View details = findViewById(R.id.scrollView_category_info);
        details.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds touch listeners to index period filters
     */
    private void addIndexPeriodButtonListeners() {
        // Each period listener is built with this activity, and all of them are attached only
        // after categoryInfo is set.
        Button threeYearsButton = findViewById(R.id.button_three_years);
        threeYearsButton.setOnClickListener(new ThreeYearsClickListener(this));

        Button oneYearButton = findViewById(R.id.button_one_year);
        oneYearButton.setOnClickListener(new OneYearClickListener(this));

        Button threeMonthButton = findViewById(R.id.button_three_month);
        threeMonthButton.setOnClickListener(new ThreeMonthsClickListener(this));

        Button oneMonthButton = findViewById(R.id.button_one_month);
        oneMonthButton.setOnClickListener(new OneMonthClickListener(this));

        Button oneWeekButton = findViewById(R.id.button_one_week);
        oneWeekButton.setOnClickListener(new OneWeekClickListener(this));
    }

    /**
     * Add the row details
     *
     * @param inflater activity inflater
     * @param parent linear layout
     * @param name company
     * @param symbol the stock symbol
     * @param priceText price
     * @param variationText variation
     * @param logo logo url
     */
    public final void addStockRow(LayoutInflater inflater,
                             LinearLayout parent,
                             String name,
                             final String symbol,
                             String priceText,
                             String variationText,
                             String logo) {

        // The row is inflated with parent for its layout params but not attached, and is appended
        // to the end once its views are filled.
        View rowView = inflater.inflate(R.layout.stock_row_minimal, parent, false);
        //Set listener
        final String status = MainActivity.IpoStatus.priced.name();
        final String stockSymbol = symbol;
        final String stockName = name;
        // The click handler uses the name and symbol captured when the row was built, with the
        // name of IpoStatus.priced as status for every row.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Require authentication
                if (AuthManager.getCurrentUser() == null) {
                    // A signed-out user gets a snackbar whose action has no listener, and no
                    // detail screen is opened.
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                            "Sign in to access IPO details", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Action", null);
                    snackbar.show();
                    return;
                }

                // StockInfoActivity receives the name, symbol and status as the "name", "symbol"
                // and "status" extras.
                Intent i = new Intent(getApplicationContext(), StockInfoActivity.class);
                i.putExtra("name", stockName);
                i.putExtra("symbol", stockSymbol);
                i.putExtra("status", status);
                startActivity(i);
            }
        });

        //Set the values
        TextView nameText = rowView.findViewById(R.id.company_name);
        // How null values from the JSON are shown is left to the StockList helpers.
        StockList.setTextOrHide(nameText, name);

        TextView priceTextView = rowView.findViewById(R.id.price_first_line);
        StockList.setTextOrHide(priceTextView, priceText);

        TextView variationTextView = rowView.findViewById(R.id.price_second_line);
        StockList.setVariation(variationTextView, variationText, this);

        ImageView logoImage = rowView.findViewById(R.id.stock_logo);
        StockList.loadLogo(logoImage, logo, getApplicationContext());
        parent.addView(rowView);
    }
}
