/*
 * Fills a LinearLayout with stock rows when the data source reports top performers. The
 * constructor finds the list, empty-text and progress views under a given root view and creates a
 * StockFetcher for the activity. onStocksUpdated sorts the stocks by change percent, largest
 * first, then appends one inflated row and a divider for each stock and hides the progress bar.
 * Each row shows the name, an optional SPAC target, status, date, price with change, and a
 * Glide-loaded logo. Tapping a row opens StockInfoActivity for a signed-in user. This class only
 * appends rows and never removes them.
 */
package app.ipo.stocks.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.stocks.StockInfoActivity;

import app.auth.AuthManager;
import app.data.firestore.StockFetcher;
import app.chart.AnalysisData;
import app.trading.AppRequestBuilder;
import app.trading.AppRequestManager;
import app.trading.callbacks.StockListener;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class StockListAdapter implements StockListener {

    public final TextView emptyView;
    public final LinearLayout listContainer;
    public final ProgressBar progressBar;

    public final StockFetcher stockRepository;

    public MainActivity activity;

    /**
     * The three ids are looked up under the given view; an id that is not found leaves its field
     * null, which the later code checks before use.
     */
    public StockListAdapter(MainActivity mainActivity, View view, int listId, int emptyId, int progressBarId) {
        this.activity = mainActivity;
        stockRepository = new StockFetcher(mainActivity);
        emptyView = view.findViewById(emptyId);
        progressBar = view.findViewById(progressBarId);
        listContainer = view.findViewById(listId);
    }


    /**
     * Formats a raw percentage with two decimals and a sign, coloured down for negative values and
     * up otherwise. Examples: "1.234" gives "+1.23%", "-0.5" gives "-0.50%" and "0" gives
     * "+0.00%". Missing or unparseable text hides the view.
     */
    public static void setVariationText(TextView textView, String variationPercentRaw, Context context) {
        if (StockInfo.isMissing(variationPercentRaw)) {
            textView.setVisibility(View.GONE);
        } else {
            try {
                float percentage = Float.parseFloat(variationPercentRaw);

                // The "%%" in the outer pattern produces a literal percent sign after the number.
                String variationText = String.format("%s%%", String.format(Locale.US, "%.2f", percentage));
                if (percentage < 0.0f) {
                    textView.setTextColor(context.getResources().getColor(R.color.colorStock_variation_down));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.colorStock_variation_up));
                    variationText = "+" + variationText;
                }

                textView.setText(variationText);
                textView.setVisibility(View.VISIBLE);
            } catch (Exception exception) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null view is ignored. Missing text sets the view to GONE so that the row collapses;
     * otherwise the text is set and the view is shown.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }

        try {
            if (StockInfo.isMissing(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            textView.setVisibility(View.GONE);
        }
    }

    public final void setProgressVisible(boolean inProgress) {
        if (progressBar == null) {
            return;
        }

        progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * The row is inflated with attachToRoot false, so it joins the list only at the end, after all
     * of its fields are bound.
     */
    public final void addStockRow(LayoutInflater inflater, LinearLayout linearLayout, StockInfo stockInfo) {
        View rowView = inflater.inflate(R.layout.stock_row, linearLayout, false);

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // These values are read when the row is tapped, not when it is built; the symbol
                // can be "--".
                String symbol = stockInfo.getSymbol();
                String name = stockInfo.name;

                // A user who is not signed in gets a snackbar and no navigation.
                if (AuthManager.getCurrentUser() == null) {

                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                            "Sign in to access IPO details", Snackbar.LENGTH_LONG);

                    snackbar.setAction("Action", null);
                    snackbar.show();
                    return;
                }

                Intent intent = new Intent(activity.getApplicationContext(), StockInfoActivity.class);

                intent.putExtra("name", name);
                intent.putExtra("symbol", symbol);
                intent.putExtra("status", stockInfo.status);

                activity.startActivity(intent);
            }
        });

        setTextOrHide(rowView.findViewById(R.id.company_name), stockInfo.name);

        // The target line is set only when the name does not already contain the target; otherwise
        // the view keeps its layout default.
        if (stockInfo.hasTargetRename()) {
            setTextOrHide(rowView.findViewById(R.id.spac_target_name), stockInfo.getSpacTarget());
        }

        setTextOrHide(rowView.findViewById(R.id.status), stockInfo.status);
        setTextOrHide(rowView.findViewById(R.id.date), stockInfo.getDate());

        TextView priceView = rowView.findViewById(R.id.price_first_line);
        TextView variationView = rowView.findViewById(R.id.price_second_line);

        String listingPrice = stockInfo.getPrice();
        String currentPrice = stockInfo.getCurrentPrice();
        String variationPercentRaw = stockInfo.changePercentRaw;

        // This local variable shadows the field with the narrower AppCompatActivity type.
        AppCompatActivity activity = this.activity;

        // The price area has three cases. With a current price, it shows that price and the
        // coloured change. Without one but with a listing price, it shows the listing price above
        // the IPO price title in the price colour. With neither, both views are hidden. Example:
        // currentPrice null and price "10.00" give "10.00" above the title. getPrice returns "--"
        // when absent, which isMissing also treats as missing.
        if (priceView != null && variationView != null && activity != null) {
            try {
                if (StockInfo.isMissing(currentPrice)) {
                    if (StockInfo.isMissing(listingPrice)) {
                        priceView.setVisibility(View.GONE);
                        variationView.setVisibility(View.GONE);
                    } else {
                        StockListAdapter.setTextOrHide(priceView, listingPrice);
                        StockListAdapter.setTextOrHide(variationView, activity.getResources().getString(R.string.ipo_price_title));
                        variationView.setTextColor(activity.getResources().getColor(R.color.colorStock_price));
                    }
                } else {
                    StockListAdapter.setTextOrHide(priceView, currentPrice);
                    StockListAdapter.setVariationText(variationView, variationPercentRaw, activity);
                }
            } catch (Exception exception) {

                priceView.setVisibility(View.GONE);
                variationView.setVisibility(View.GONE);
            }
        }

        // The logo is hidden when the URL is missing or when the static check on the context
        // returns false. Otherwise it is set to INVISIBLE while loading so that it keeps its
        // space, and ImageLoadListener later switches it to VISIBLE or GONE.
        ImageView imageView = rowView.findViewById(R.id.stock_logo);

        String logoImageUrl = stockInfo.logoImageUrl;

        Context context = this.activity.getApplicationContext();

        if (imageView != null) {
            try {
                if (StockInfo.isMissing(logoImageUrl) || !g.h.e.d0.f0.h.Q(context)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);

                    // The logo string is turned into a Firebase StorageReference, which the Glide
                    // request then loads.
                    StorageReference storageReference = FirebaseStorage.a().c(logoImageUrl);

                    RequestBuilder requestBuilder = ((AppRequestManager) Glide.with(context)).m();
                    requestBuilder.load(storageReference);
                    AppRequestBuilder newBuilder = (AppRequestBuilder) requestBuilder;

                    ImageLoadListener listener = new ImageLoadListener(imageView);

                    newBuilder.V = null;
                    newBuilder.C(listener);
                    newBuilder.into(imageView);
                }
            } catch (Exception exception) {
                   imageView.setVisibility(View.GONE);
                }
        }

        // The row is appended only after every field has been bound.
        linearLayout.addView(rowView);
    }

    /**
     * Only GET_TOP_PERFORMERS is handled, and the inProgress, stockSelected and result arguments
     * are not used. A null or empty list shows the empty view. Otherwise the caller's list is
     * sorted in place by change percent, largest first, before the rows are added.
     */
    @Override
    public void onStocksUpdated(StockListener.DataType dataType, boolean inProgress, List<StockInfo> stocks, StockInfo stockSelected, AnalysisData result) {
        if (dataType == StockListener.DataType.GET_TOP_PERFORMERS && activity != null && listContainer != null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();

            if (stocks == null || stocks.isEmpty()) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // This check always passes, because the outer branch has already excluded an empty
                // list.
                if (!stocks.isEmpty()) {

                    Collections.sort(stocks, new VariationComparator(this, true));
                }

                for (int i = 0; i < stocks.size(); i++) {

                    // Each row has its own try block, so a row that fails is skipped along with
                    // its divider and the remaining rows are still added.
                    try {
                        addStockRow(layoutInflater, listContainer, stocks.get(i));

                        View dividerView = layoutInflater.inflate(R.layout.divider_line, listContainer, false);
                        listContainer.addView(dividerView);

                    } catch (Exception e) {

                    }
                }
            }

            // The progress bar is hidden in both the empty and the filled branch.
            setProgressVisible(false);
        }
    }
}
