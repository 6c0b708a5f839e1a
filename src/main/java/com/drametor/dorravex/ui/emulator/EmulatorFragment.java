/*
 * Lets the user search for a stock, load its price history, and simulate buying at one point and
 * selling at a later one. onActivityCreated connects a SearchViewModel to the hits list and the
 * search view. A tapped hit arrives in setSelectedName, which asks StockFetcher for the quote; the
 * result comes back through onStocksUpdated into bindQuote. bindQuote draws the chart, fills the
 * buy and sell fields from the first and last history entries, attaches fresh listeners and calls
 * updateResults. The price, date and share fields are shared state: updateResults reads them, and
 * the listeners built with this fragment receive it.
 */
package com.drametor.dorravex.ui.emulator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.innovattic.rangeseekbar.RangeSeekBar;

import app.chart.AnalysisData;
import app.data.firestore.StockFetcher;
import app.chart.DateAxisFormatter;
import app.chart.PriceMarkerView;
import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;
import app.dorravex.android.trading.selection.Selectable;
import app.trading.callbacks.StockListener;
import app.ui.emulator.listeners.AutoPriceCheckListener;
import app.ui.emulator.listeners.DialogCancelListener;
import app.ui.emulator.listeners.RangeSeekBarListener;
import app.ui.emulator.listeners.SharesCountWatcher;
import app.ui.emulator.listeners.SharesValueWatcher;
import app.ui.viewmodel.SearchResult;
import app.ui.viewmodel.SearchResultAdapter;
import app.ui.viewmodel.SearchViewModel;
import app.ui.viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements StockListener to receive fetched quotes and Selectable to receive the name of a
 * tapped search hit.
 */
public class EmulatorFragment extends Fragment implements StockListener, Selectable {
  /**
   * Position the hits list scrolls to once its adapter is set in onActivityCreated.
   */
  public static final int defaultIndex = 0;
  public final g.b.b.a.a.b disposables = new g.b.b.a.a.b(null, 1);
  /**
   * Created in onActivityCreated; setSelectedName scans its current items, so a hit can only be
   * resolved after that setup succeeded.
   */
  public SearchResultAdapter hitsAdapter;
  /**
   * Last quote given to bindQuote; updateBuyingPriceVisibility and drawQuoteChart read it, and
   * both return early while it is null.
   */
  public AnalysisData quote;
  /**
   * Money put in, written by bindQuote as buyingPrice times sharesCount, e.g. 10.0 times 1.0 gives
   * 10.0.
   */
  public float sharesValue;
  /**
   * Kept so that the next bindQuote can remove this exact watcher from its EditText before
   * attaching a new one.
   */
  public TextWatcher sharesValueWatcher;
  public float sharesCount;
  public TextWatcher sharesCountWatcher;
  /**
   * Close price of the sell entry; bindQuote starts it at the last history entry.
   */
  public float sellingPrice;
  public String sellingDate;
  /**
   * Close price of the first history entry, unless updateBuyingPriceVisibility replaces it with
   * the quote's open or close price.
   */
  public float buyingPrice;
  public String buyingDate;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup menuContainer,
      final Bundle savedInstanceState) {
    // attachToRoot is false because the fragment system adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_emulator, menuContainer,
        false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int id = menuItem.getItemId();
    boolean eventConsumed = false;
    if (id == R.id.action_emulator_help) {
      // Without an activity there is no context for the dialog, so the event is reported as
      // handled and nothing is shown.
      if (getActivity() == null) {
        eventConsumed = true;
        return eventConsumed;
      }
      try {
        AlertDialog.Builder builder =
            new AlertDialog.Builder(getActivity(), R.style.HelpDialogTheme);
        // The help layout is inflated with no parent, then given to the builder as the dialog's
        // content view.
        LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view =
            inflater.inflate(R.layout.help_emulator_dialog, null);
        builder.setView(view);
        AlertController.b params = builder.a;
        params.k = true;
        params.i = "Close";
        params.j = new DialogCancelListener(this);
        AlertDialog about = builder.create();
        about.show();
      } catch (Exception ex) {
        //Ignore exception
      }
      // Set after the try block, so a failure while building the dialog still counts as handled.
      eventConsumed = true;
    }
    return eventConsumed;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull final Menu menu, final MenuInflater inflater) {
    inflater.inflate(R.menu.emulator_option_menu, menu);
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this call, onCreateOptionsMenu is not invoked and the help item never shows up.
    setHasOptionsMenu(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs at fragment destruction and not at view destruction, so the search subscription
    // outlives a recreated view.
    disposables.a();
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    try {
      MainActivity appCompatActivityActivity =
          (MainActivity) getActivity();
      if (appCompatActivityActivity != null) {
        g.h.e.d0.f0.h.W(getContext(), "Emulator Fragment");
        @SuppressLint("CutPasteId") RecyclerView recyclerView =
            appCompatActivityActivity.findViewById(R.id.hits);
        // Without the hits list the method returns before the search view is connected, so
        // searching does nothing.
        if (recyclerView == null) {
          Log.e("Emulator Fragment", "onActivityCreated unable to find " +
              "recyclerView");
          return;
        }
        // Clearing the item animator means that replaced pages of hits show up at once, with no
        // change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        ViewModelFactory viewModelFactory =
            new ViewModelFactory(appCompatActivityActivity);
        // Fetch the search view model from the activity's store, creating it when absent
        ViewModelStore viewModelStore = appCompatActivityActivity.getViewModelStore();
        String canonicalName = SearchViewModel.class.getCanonicalName();
        if (canonicalName == null) {
          throw new IllegalArgumentException(
              "Local and anonymous classes can not be ViewModels");
        }
        // Uses the key format ViewModelProvider uses by default, so this lookup and one made
        // through ViewModelProvider.get share the same store entry.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.a.get(key);
        if (SearchViewModel.class.isInstance(viewModel)) {
          if ((Object) viewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
            ViewModelProvider.OnRequeryFactory requeryFactory = (ViewModelProvider.OnRequeryFactory) (Object) viewModelFactory;
          }
        } else {
          viewModel = (Object) viewModelFactory instanceof ViewModelProvider.KeyedFactory
              ? ((ViewModelProvider.KeyedFactory) (Object) viewModelFactory).create(key, SearchViewModel.class)
              : viewModelFactory.create(SearchViewModel.class);
          // A model replaced under the same key has onCleared() called on it once it is dropped from the
          // store.
          ViewModel previousViewModel = viewModelStore.a.put(key, viewModel);
          if (previousViewModel != null) {
            previousViewModel.onCleared();
          }
        }
        SearchViewModel searchViewModel = (SearchViewModel) viewModel;
        hitsAdapter =
            new SearchResultAdapter(appCompatActivityActivity, this);
        // Each new paged list shows the hits list and hands the list to the adapter; the observer
        // is bound to the view's lifecycle, so it stops once the view is destroyed.
        searchViewModel.pagedList.observe(getViewLifecycleOwner(),
            new Observer() {
              @Override
              public void onChanged(Object o) {
                PagedList searchResults = (PagedList) o;
                EmulatorFragment.this.setHitsVisible(true);
                EmulatorFragment.this.hitsAdapter.submitList(searchResults);
              }
            });
        recyclerView.setAdapter(hitsAdapter);
        recyclerView.scrollToPosition(defaultIndex);
        SearchView searchView =
            appCompatActivityActivity.findViewById(R.id.searchView);
        // Focus in the search field shows the hits; losing focus hides them and brings back the
        // emulator scroll view.
        searchView.setOnQueryTextFocusChangeListener(
            new View.OnFocusChangeListener() {
              @Override
              public void onFocusChange(View v, boolean hasFocus) {
                EmulatorFragment.this.setHitsVisible(hasFocus);
              }
            });
        searchViewModel.connectSearchView(searchView);
        // Kept in disposables so that onDestroy() can call a() on them together.
        disposables.b(searchViewModel.searchResults);
      }
    } catch (Exception ex) {
      //Ignore exception
    }
  }

  /**
   * Shows or hides the IPO-price checkbox. When the box is visible and checked, buyingPrice
   * becomes the quote's open price, or its close price when AnalysisData.isEmpty reports open as
   * empty. For example, open empty and close "12.5" gives 12.5. This method does not refresh
   * sharesValue or any view, so callers must do that themselves.
   */
  public final void updateBuyingPriceVisibility(boolean isVisible) {
    MainActivity appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity == null) return;
    CheckBox buyingPriceCheckBox =
        appCompatActivity.findViewById(R.id.emulator_buying_ipo_price);
    if (buyingPriceCheckBox == null) return;
    buyingPriceCheckBox.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    if (!isVisible || !buyingPriceCheckBox.isChecked()) return;
    if (quote == null) return;
    String price = quote.open;
    if (AnalysisData.isEmpty(quote.open)) {
      price = quote.close;
    }
    if (AnalysisData.isEmpty(price)) return;
    try {
      // A price that does not parse leaves buyingPrice at its previous value.
      buyingPrice = Float.parseFloat(price);
    } catch (Exception ignored) {

    }
  }

  /**
   * Shows the results table, then detaches the old listeners so that setting values from code does
   * not feed back into them. It draws the full chart and sets the buy and sell fields from the
   * first and last history entries. After that it resets the range bar and text fields and
   * attaches new listeners. The history JSON is parsed twice, here and again inside
   * drawQuoteChart.
   */
  public final void bindQuote(AnalysisData ipoQuote) {
    quote = ipoQuote;
    setEmptyStockVisible(false);
    setProgressVisible(false);
    setChartVisible(true);

    MainActivity appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity != null) {
      RangeSeekBar rangeSeekBar =
          appCompatActivity.findViewById(R.id.emulator_date_rangeSeekBar);
      if (rangeSeekBar != null) {
        // The listeners are removed in a chain: a missing view stops the removals after it, so a
        // later control can keep its old listener.
        rangeSeekBar.setSeekBarChangeListener(null);
        EditText sharesCountView =
            appCompatActivity.findViewById(R.id.emulator_invested_shares_count);
        if (sharesCountView != null) {
          sharesCountView.removeTextChangedListener(sharesCountWatcher);
          EditText sharesValueView =
              appCompatActivity.findViewById(R.id.emulator_invested_shares_value);
          if (sharesValueView != null) {
            sharesValueView.removeTextChangedListener(sharesValueWatcher);
            CheckBox buyingPriceCheckBox =
                appCompatActivity.findViewById(R.id.emulator_buying_ipo_price);
            if (buyingPriceCheckBox != null) {
              buyingPriceCheckBox.setOnCheckedChangeListener(null);
            }
          }
        }
      }
    }

    if ((MainActivity) getActivity() != null) {
      if (ipoQuote != null) {
        String jsonString = ipoQuote.getHistoryJson();
        if (jsonString != null) {
          try {
            JSONArray jsonArray = new JSONArray(jsonString);
            // A range of 0 to length covers every entry, so the highlighted range at first matches
            // the whole history.
            drawQuoteChart(0, jsonArray.length());
          } catch (Exception ex) {
            //Ignore JSON exception
          }
        }
      }
    }

    appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity != null) {
      if (ipoQuote != null) {
        String jsonString = ipoQuote.getHistoryJson();
        if (jsonString != null) {
          try {
            JSONArray jsonArray = new JSONArray(jsonString);
            // An empty history throws here. The catch below then leaves every field and listener
            // as it was, and shows the invalid-stock message in place of the results table.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Only the first and the last elements are read. With closes 10 and 15 the trade
            // starts as one share bought at 10 and sold at 15.
            float start = Float.parseFloat(String.valueOf(jsonObject.get("close")));
            String startDate = DateUtils.formatCompactDate(String.valueOf(jsonObject.get("date")));
            jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1);
            float end = Float.parseFloat(String.valueOf(jsonObject.get("close")));
            String endDate = DateUtils.formatCompactDate(String.valueOf(jsonObject.get("date")));
            buyingDate = startDate;
            sellingDate = endDate;
            buyingPrice = start;
            sellingPrice = end;
            // Defaults to one share, so that by the formulas in updateResults the example above
            // gives a total of $15.00, a profit of +$5.00 and +50.00 %.
            sharesCount = 1.0f;
            // Runs before sharesValue is computed, so a checked IPO-price box changes both the
            // buying price and the value invested.
            updateBuyingPriceVisibility(true);
            sharesValue = buyingPrice * sharesCount;
            RangeSeekBar rangeSeekBar =
                appCompatActivity.findViewById(R.id.emulator_date_rangeSeekBar);
            if (rangeSeekBar != null) {
              // The thumbs start at index 0 and at the last index, matching the first and last
              // entries read above.
              rangeSeekBar.setMax(jsonArray.length() - 1);
              rangeSeekBar.setMinRange(1);
              rangeSeekBar.setMinThumbValue(0);
              rangeSeekBar.setMaxThumbValue(jsonArray.length() - 1);
              rangeSeekBar.setSeekBarChangeListener(
                  new RangeSeekBarListener(this));
              EditText sharesCountEditText =
                  appCompatActivity.findViewById(R.id.emulator_invested_shares_count);
              if (sharesCountEditText != null) {
                // The "idle" tag means the updateResults that follows overwrites this field
                // instead of keeping a value typed in by the user.
                sharesCountEditText.setTag("idle");
                sharesCountEditText.setText(String.format(Locale.US, "%.2f", sharesCount));
                EditText sharesValueEditText =
                    appCompatActivity.findViewById(R.id.emulator_invested_shares_value);
                if (sharesValueEditText != null) {
                  sharesValueEditText.setTag("idle");
                  sharesValueEditText.setText(String.format(Locale.US, "%.2f", sharesValue));
                  // The watchers are attached after both setText calls, so the starting values are
                  // not reported to them.
                  sharesCountWatcher = new SharesCountWatcher(this);
                  sharesValueWatcher = new SharesValueWatcher(this);
                  sharesCountEditText.addTextChangedListener(sharesCountWatcher);
                  sharesValueEditText.addTextChangedListener(sharesValueWatcher);
                  CheckBox checkBox =
                      appCompatActivity.findViewById(R.id.emulator_buying_ipo_price);
                  if (checkBox != null) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setOnCheckedChangeListener(new AutoPriceCheckListener(this));
                    // Called only when every view above was found; if one is missing, the results
                    // table keeps its earlier values.
                    updateResults();
                  }
                }
              }
            }
          } catch (Exception ex) {
            // No usable history: the table would still show the previous quote's trade
            setChartVisible(false);
            setEmptyStockVisible(true);
          }
        }
      }
    }
  }

  /**
   * Writes the buy and sell dates and prices, refreshes the count and value fields and recomputes
   * total, profit and percent from the current fields. It is public, so the listeners can call it
   * after changing fields.
   */
  public final void updateResults() {
    setDateAndPrice(R.id.emulator_buying_date, buyingDate,
        R.id.emulator_buying_share_price, buyingPrice);
    setDateAndPrice(R.id.emulator_selling_date, sellingDate,
        R.id.emulator_selling_share_price, sellingPrice);

    float count = sharesCount;
    float value = sharesValue;
    MainActivity appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity != null) {
      EditText editText =
          appCompatActivity.findViewById(R.id.emulator_invested_shares_count);
      if (editText != null) {
        // A view that has never been tagged gets "idle" first, so that the equals call below has a
        // tag to compare.
        if (editText.getTag() == null) {
          editText.setTag("idle");
        }
        // A "manual" tag protects the field for one call only: the tag goes back to "idle", so the
        // next call overwrites the field.
        if (editText.getTag().equals("manual")) {
          //Do not change count
          editText.setTag("idle");
        } else {
          // The tag is set before setText, so any watcher that setText calls sees "auto".
          editText.setTag("auto");
          editText.setText(String.format(Locale.US, "%.2f", count));
        }
        editText =
            appCompatActivity.findViewById(R.id.emulator_invested_shares_value);
        if (editText != null) {
          if (editText.getTag() == null) {
            editText.setTag("idle");
          }
          if (editText.getTag().equals("manual")) {
            //Do not change value
            editText.setTag("idle");
          } else {
            editText.setTag("auto");
            editText.setText(String.format(Locale.US, "%.2f", value));
          }
        }
      }
    }

    float total;
    float profit;
    float percent;
    appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity != null) {
      //Update total, value & percent
      total = sharesCount * sellingPrice;
      // Buying at 10 and selling at 12 with 3 shares gives a total of 36, a profit of 6 and 20
      // percent. A buying price of 0 makes the float division give an infinite or NaN percent.
      profit = sharesCount * (sellingPrice - buyingPrice);
      percent = 100 * (sellingPrice - buyingPrice) / buyingPrice;

      TextView textView =
          appCompatActivity.findViewById(R.id.emulator_result_total);
      // A missing view ends the method here, so the fields after it are not updated.
      if (textView == null) return;
      String totalString = String.format(Locale.US, "$%.2f", total);
      textView.setText(totalString);

      textView =
          appCompatActivity.findViewById(R.id.emulator_result_percent);
      if (textView == null) return;
      String percentString = String.format(Locale.US, "%.2f %%", percent);
      // Zero is shown as a gain: 0 becomes "+0.00 %" in the up color, and -5.123 becomes "-5.12 %"
      // in the down color.
      if (percent < 0) {
        textView.setTextColor(appCompatActivity.getResources().getColor(
            R.color.colorStock_variation_down));
      } else {
        textView.setTextColor(appCompatActivity.getResources().getColor(
            R.color.colorStock_variation_up));
        percentString = "+" + percentString;
      }
      textView.setText(percentString);

      textView =
          appCompatActivity.findViewById(R.id.emulator_result_value);
      if (textView == null) return;
      String valueString = String.format(Locale.US, "$%.2f", profit);
      if (profit < 0) {
        textView.setTextColor(appCompatActivity.getResources().getColor(
            R.color.colorStock_variation_down));
      } else {
        textView.setTextColor(appCompatActivity.getResources().getColor(
            R.color.colorStock_variation_up));
        valueString = "+" + valueString;
      }
      textView.setText(valueString);


    }
  }

  /**
   * When the date view is missing the method returns before it writes the price.
   */
  public final void setDateAndPrice(int dateId, String date, int priceId,
      float price) {
    MainActivity appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity == null) return;
    TextView textView = appCompatActivity.findViewById(dateId);
    if (null == textView) return;
    textView.setText(date);
    textView = appCompatActivity.findViewById(priceId);
    if (null == textView) return;
    String priceString = String.format(Locale.US, "$%.2f", price);
    textView.setText(priceString);
  }

  public final void setProgressVisible(boolean toBeVisible) {
    MainActivity appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity != null) {
      ProgressBar progressBar =
          appCompatActivity.findViewById(R.id.progressBar_emulator);
      if (progressBar == null) return;
      progressBar.setVisibility(toBeVisible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * The hits list and the emulator scroll view are shown in turn, one hiding the other. If the
   * list is missing, neither view changes.
   */
  public final void setHitsVisible(boolean toBeVisible) {
    MainActivity appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity != null) {
      RecyclerView recyclerView =
          appCompatActivity.findViewById(R.id.hits);
      if (recyclerView == null) return;
      recyclerView.setVisibility(toBeVisible ? View.VISIBLE : View.GONE);
      ScrollView scrollView =
          appCompatActivity.findViewById(R.id.emulator_scrollView);
      if (null == scrollView) return;
      scrollView.setVisibility(toBeVisible ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * The message text is set even when hiding, so the view holds the empty-stock text while gone
   * and the invalid-stock text while shown.
   */
  public final void setEmptyStockVisible(boolean isInvalid) {
    MainActivity appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity != null) {
      TextView textView = appCompatActivity.findViewById(
          R.id.textView_emulator_empty_stock);
      if (textView == null) return;
      textView.setVisibility(isInvalid ? View.VISIBLE : View.GONE);
      String emptyMessage = appCompatActivity.getApplicationContext().
          getString(isInvalid ? R.string.invalid_emulator_stock :
              R.string.empty_emulator_stock);
      textView.setText(emptyMessage);
    }
  }


  public final void setChartVisible(boolean toBeVisible) {
    MainActivity appCompatActivity = (MainActivity) getActivity();
    if (appCompatActivity != null) {
      View tableLayout =
          appCompatActivity.findViewById(R.id.tableLayout_emulator);
      if (tableLayout == null) return;
      tableLayout.setVisibility(toBeVisible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onStocksUpdated(StockListener.DataType dataType, boolean success,
      List<StockInfo> stocks, StockInfo stockInfo, AnalysisData quote) {
    // Only GET_QUOTE results are handled here; every other data type is ignored.
    if (dataType == StockListener.DataType.GET_QUOTE) {
      if (success && quote != null) {
        bindQuote(quote);
      } else {
        // On failure the progress bar is hidden and the invalid-stock message shown; the results
        // table keeps whatever it showed before.
        setProgressVisible(false);
        setEmptyStockVisible(true);
      }
    }
  }

  @Override
  public void setSelectedName(g.b.b.a.b.c highlightedName) {
    // Called by the search adapter on a tapped hit. The shown hit with that name gives the deal
    // id (its objectID) whose quote is loaded; onStocksUpdated receives it.
    setHitsVisible(false);
    setProgressVisible(true);
    // Null items in the adapter's current list are skipped. If no item matches, nothing is fetched
    // and the progress bar stays visible.
    for (Object hit : hitsAdapter.c_3.f.s) {
      if (hit != null && highlightedName.equals(((SearchResult) hit).getHighlightedName())) {
        new StockFetcher(getActivity()).getQuote(this, ((SearchResult) hit).objectId);
        return;
      }
    }
  }


  /**
   * Builds two line data sets from the history: every close price, and the closes at indexes from
   * startIndex up to but not including endIndex. The end is clipped to the history length. Each
   * point's x value is its index, so the two lines line up. For example, a start of 2 and an end
   * of 5 over 4 entries highlights indexes 2 and 3. A parse failure, or a missing chart view, is
   * swallowed and leaves the chart as it was.
   */
  public final void drawQuoteChart(int startIndex, int endIndex) {

    MainActivity appCompatActivity =
        (MainActivity) getActivity();
    if (appCompatActivity == null) {
      return;
    }
    if (quote == null) return;
    if (quote.getHistoryJson() == null) return;
    try {
      ArrayList<Entry> quoteEntries = new ArrayList<>();
      ArrayList<Entry> rangeEntries = new ArrayList<>();
      String responseString = quote.getHistoryJson();
      JSONArray jsonArray = new JSONArray(responseString);
      for (int index = 0; index < jsonArray.length(); index++) {
        JSONObject jsonObject = jsonArray.getJSONObject(index);
        Entry entry =
            new Entry(index,
                Float.parseFloat(String.valueOf(jsonObject.get("close"))));
        quoteEntries.add(entry);
      }
      for (int index = startIndex; ((index < endIndex) && index < jsonArray.length());
           index++) {
        JSONObject jsonObject = jsonArray.getJSONObject(index);
        Entry entry =
            new Entry(index,
                Float.parseFloat(String.valueOf(jsonObject.get("close"))));
        rangeEntries.add(entry);
      }

      LineChart quoteChart =
          appCompatActivity.findViewById(R.id.emulator_quote_chart);

      quoteChart.setTouchEnabled(true);
      quoteChart.setDrawGridBackground(false);
      quoteChart.setDragEnabled(true);
      quoteChart.setScaleXEnabled(true);
      quoteChart.setScaleYEnabled(true);
      quoteChart.setPinchZoom(true);
      quoteChart.getAxisRight().a_4 = false;
      quoteChart.getLegend().a_4 = false;
      quoteChart.getDescription().a_4 = false;
      quoteChart.setExtraTopOffset(-10f);
      quoteChart.setExtraBottomOffset(10f);
      quoteChart.setExtraLeftOffset(10f);
      quoteChart.setExtraRightOffset(30f);
      XAxis xAxis = quoteChart.getXAxis();
      xAxis.u = true;
      xAxis.t = true;
      xAxis.s = true;
      xAxis.q = true;
      xAxis.e_3 =
          appCompatActivity.getResources().getColor(R.color.almost_white);
      // The x axis formatter and the marker both get the parsed array, so they can map an entry
      // index back to its history record.
      xAxis.f = new DateAxisFormatter(jsonArray);
      xAxis.F = XAxisPosition.BOTTOM;
      int xAxisElements = 4;
      xAxis.f(1.0f * xAxisElements / 2);
      xAxis.E = 60f;
      // The call on the next line is made only when the history has more than five entries.
      if (quoteEntries.size() > xAxisElements + 1)
        xAxis.g(xAxisElements, true);
      YAxis yAxis = quoteChart.getAxisLeft();
      yAxis.u = true;
      yAxis.t = true;
      yAxis.s = true;
      yAxis.q = true;
      yAxis.e_3 =
          appCompatActivity.getResources().getColor(R.color.almost_white);
      yAxis.J = YAxisLabelPosition.OUTSIDE_CHART;
      int yAxisElements = 5;
      // Integer division: 5 / 2 passes 2.
      yAxis.f(yAxisElements / 2);
      if (quoteEntries.size() > yAxisElements)
        yAxis.g(yAxisElements, false);
      PriceMarkerView priceMarkerView = new PriceMarkerView(appCompatActivity,
          R.layout.custom_marker_view, jsonArray);
      priceMarkerView.setChartView(quoteChart);
      quoteChart.setMarker(priceMarkerView);

      LineDataSet quotesPoints =
          new LineDataSet(quoteEntries, "quotes");
      quotesPoints.setColors(
          appCompatActivity.getResources().getColor(R.color.same_sector_color));
      quotesPoints.j = false;
      // True only when the full history has fewer than five entries.
      quotesPoints.I = quoteEntries.size() < yAxisElements;
      quotesPoints.B = Mode.CUBIC_BEZIER;
      quotesPoints.A = false;

      LineDataSet rangePoints =
          new LineDataSet(rangeEntries, "range");
      rangePoints.setColors(
          appCompatActivity.getResources().getColor(R.color.colorAccent));
      rangePoints.j = false;
      // The range set is judged by its own size, so a short highlighted range can differ from the
      // full line here.
      rangePoints.I = rangeEntries.size() < yAxisElements;
      rangePoints.B = Mode.CUBIC_BEZIER;
      // The two sets share the drawing mode and differ only in color and in this flag.
      rangePoints.A = true;

      ArrayList<ILineDataSet> dataSets = new ArrayList<>();
      dataSets.add(quotesPoints);
      // The range set is added after the full history set.
      dataSets.add(rangePoints);

      LineData rawData = new LineData(dataSets);
      quoteChart.setData(rawData);
      // Asks the chart to redraw with the new data.
      quoteChart.invalidate();
    } catch (Exception ex) {
      //Ignore JSON exception
    }
  }
}
