/*
 * Shows one broker's details on a pager tab. onCreate picks the broker from the static list using
 * the "section_number" argument. onActivityCreated then fills the text views, starts a logo
 * download and sets nine rating bars. Tapping the description resizes it through
 * ExpandToggleListener, which flips this fragment's expanded flag, and LogoRequestListener shows
 * or hides the logo when the download ends. If no broker was chosen, the view stays as inflated.
 */
package app.stock.tabs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;
import com.drametor.dorravex.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import app.trading.AppRequestBuilder;
import app.ui.extras.listeners.QuoteData;

import java.util.List;

/**
 * Fragment used to show brokers.
 */
public class BrokersTabFragment extends Fragment {

    /**
     * Set by BrokersPagerAdapter.getItem and shared by every instance, so whichever adapter ran
     * last decides which list new fragments index into.
     */
    @Nullable
    public static List<QuoteData> brokers;
    /**
     * Read and flipped by ExpandToggleListener; because it starts true, the first tap on the
     * description grows it to 30 lines.
     */
    public boolean expanded = true;

    @Nullable
    public QuoteData broker;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_brokers_tab, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View tabView = getView();
        if (tabView == null) {
           return;
        }

        // broker stays null when onCreate had no arguments or an index outside the list, and then
        // nothing is filled in.
        if (tabView == null || broker == null) {
            return;
        }

        TextView brokerRequirements = tabView.findViewById(R.id.broker_eligibility);
        // A missing view ends the filling early, so the views after it keep their layout defaults.
        if (brokerRequirements == null) {
            return;
        }

        brokerRequirements.setText(broker.notes);

        TextView brokerDesc = tabView.findViewById(R.id.broker_description);
        if (brokerDesc == null) {
            return;
        }

        brokerDesc.setText(broker.description);
        brokerDesc.setOnClickListener(new ExpandToggleListener(this, brokerDesc));

        // Broker website and review site
        TextView brokerWebsite = tabView.findViewById(R.id.broker_url);
        brokerWebsite.setText(broker.exchange);

        TextView reviewUrl = tabView.findViewById(R.id.review_url);
        reviewUrl.setText(broker.symbol);

        // get logo reference
        ImageView imageView = tabView.findViewById(R.id.broker_logo);
        StorageReference logoUrl = FirebaseStorage.a().c(broker.currency);

        // With no activity, or when the check on the application context fails, the logo is hidden
        // up front; LogoRequestListener makes it visible again only if a download succeeds.
        if (getActivity() == null || !g.h.e.d0.f0.h.Q(getActivity().getApplicationContext())) {
            imageView.setVisibility(View.GONE);
        }

        // download logo and show when ready
        try {
            // Any failure while building or starting the download is swallowed, which leaves the
            // logo with whatever visibility it already has.
            RequestBuilder builder = g.h.e.d0.f0.h.s0(getActivity().getApplicationContext()).m();
            builder.load(logoUrl);
            AppRequestBuilder request = (AppRequestBuilder) builder;
            // When the load finishes, the listener updates the logo's visibility through this
            // fragment's current view.
            request.listener(new LogoRequestListener(this));
            request.into(imageView);
        } catch (Exception e) {
            // ignore
        }

        ((RatingBar) tabView.findViewById(R.id.rating_overall)).setRating(broker.lastPrice);
        ((RatingBar) tabView.findViewById(R.id.rating_commission)).setRating(broker.openPrice);
        ((RatingBar) tabView.findViewById(R.id.rating_offering)).setRating(broker.previousClose);
        ((RatingBar) tabView.findViewById(R.id.rating_tools)).setRating(broker.changeValue);
        ((RatingBar) tabView.findViewById(R.id.rating_research)).setRating(broker.changePercent);
        ((RatingBar) tabView.findViewById(R.id.rating_education)).setRating(broker.closePrice);
        ((RatingBar) tabView.findViewById(R.id.rating_mobile)).setRating(broker.lowPrice);
        ((RatingBar) tabView.findViewById(R.id.rating_customerService)).setRating(broker.volume);
        ((RatingBar) tabView.findViewById(R.id.rating_usage)).setRating(broker.highPrice);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Indicate that we have custom menu options.
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // Without arguments the broker stays null and onActivityCreated fills nothing.
        if (args == null) {
            Log.e("BrokersTabsFragment", "onCreate unable to get arguments");
            return;
        }

        int sectionNumber = args.getInt("section_number");
        int index = sectionNumber;
        // The position is zero-based, matching the adapter; for example, with three brokers, index
        // 3 is rejected and broker stays null.
        if (brokers == null || index < 0 || index >= brokers.size()) {
            return;
        }
        broker = brokers.get(index);
    }
}
