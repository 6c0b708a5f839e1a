/*
 * Shows one pinned IPO record in a pager tab: its title, its status, either a collapsible
 * description or a details button, a logo from Firebase Storage, and a list of related news. The
 * record comes from the static sharedItems list, which PinnedTabsAdapter.getItem fills before
 * creating the fragment, at the index passed as "section_number". onActivityCreated fills the
 * views and starts an AsyncContentLoader on a search URL for the record's id. The loader's
 * callbacks add a progress bar, parse and filter the results, post a PinnedNewsUpdater and hide
 * the bar again.
 */
package app.stock.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.news.AsyncContentLoader;
import app.news.RssFeedParser;
import app.news.RssItem;
import app.news.RssListAdapter;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import dorravex.news.NewsProvider;
import app.ui.extras.listeners.TextRecord;
import app.trading.AppRequestBuilder;
import app.ipo.tracker.trading.callback.AsyncLoadListener;

import com.drametor.dorravex.R;
import com.drametor.dorravex.stocks.StockInfoActivity;

import g.d.a.h;

import java.util.ArrayList;
import java.util.List;

public class PinnedTabsFragment extends Fragment implements AsyncLoadListener {

    /**
     * Shared by every instance; onCreate indexes into whichever list was set last.
     */
    public  static List<TextRecord> sharedItems;
    /**
     * Null when arguments or sharedItems were missing, which makes onActivityCreated skip both the
     * views and the news load.
     */
    public  TextRecord              ipo;
    public  ProgressBar             progressBar;
    /**
     * Read and flipped by ExpandDescriptionListener; starting true means the first tap sets the
     * description to 20 lines.
     */
    public  boolean                 descriptionExpanded = true;

    public PinnedTabsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args == null) {
            Log.e(PinnedTabsFragment.class.getSimpleName(), "onCreate unable to get arguments");
            return;
        }
        int pos = args.getInt("section_number");
        if (sharedItems == null)
            return;
        // The adapter passes positions below the size the list had when the adapter was built.
        ipo = sharedItems.get(pos);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pinned_tab, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view == null)
            return;

        if (view!=null && ipo!=null) {
            TextView titleView = view.findViewById(R.id.pinned_title);
            titleView.setText(ipo.id);

            TextView statusView = view.findViewById(R.id.pinned_status);
            statusView.setText(ipo.author);

            TextView descriptionView = view.findViewById(R.id.pinned_description);
            // A date counts as missing when it is null, empty, "null" in any case, "--", or
            // contains "undefined" in any case; in that case the body text is shown instead of the
            // details button.
            String dateString = ipo.date;
            //noinspection SimplifiableIfStatement
            if (dateString==null ||
                dateString.isEmpty() ||
                dateString.toLowerCase().equals("null") ||
                dateString.equals("--") ||
                dateString.toLowerCase().contains("undefined")) {
                setupDetailsButton(false, null);
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(ipo.body);
                // Tapping the description toggles its line limit through descriptionExpanded.
                descriptionView.setOnClickListener(new ExpandDescriptionListener(this, descriptionView));
            } else {
                descriptionView.setVisibility(View.GONE);
                // The record's date is the value the details button later passes as the "name"
                // extra to StockInfoActivity.
                setupDetailsButton(true, ipo.date);
            }

            TextView urlView = view.findViewById(R.id.pinned_url);
            urlView.setText(ipo.title);

            ImageView logoView = view.findViewById(R.id.pinned_logo);

            // The storage reference for the logo is taken from the record's category.
            StorageReference path = FirebaseStorage.a().c(ipo.category);
            // The logo is hidden up front when getActivity() is null or the check fails. A later successful
            // load can still show it through the listener.
            if (getActivity()==null || !g.h.e.d0.f0.h.Q(getActivity().getApplicationContext())) {
                logoView.setVisibility(View.GONE);
            }

            try {
                // If getActivity() is null this throws, and the catch keeps the logo hidden.
                h requestBuilder = g.h.e.d0.f0.h.s0(getActivity().getApplicationContext()).m();
                requestBuilder.K(path);
                AppRequestBuilder request = (AppRequestBuilder) requestBuilder;
                PinnedLogoRequestListener listener = new PinnedLogoRequestListener(this);
                // drop earlier listeners so only this one is notified
                request.V = null;
                request.C(listener);
                request.H(logoView);
            } catch (Exception e) {
                logoView.setVisibility(View.GONE);
            }
        }
        if (ipo != null) {
            // The search URL is built from the record's id and "IPO", and the results arrive
            // through the load callbacks below.
            new AsyncContentLoader(getActivity(), this).loadContent(NewsProvider.buildSearchUrl(ipo.id, "IPO"));
        }
    }

    /**
     * Shows or hides the details button. Only when enabled does it attach a click listener that
     * opens StockInfoActivity with name as the "name" extra, and it returns quietly if the view or
     * the button is absent.
     */
    public final void setupDetailsButton(boolean enabled, String name) {
        View view = getView();
        if (view==null)
            return;
        Button button = view.findViewById(R.id.button_view_details);
        if (button==null)
            return;
        button.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled)
            return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click after the fragment has detached from getActivity() does nothing.
                if (getActivity()!=null) {
                    Intent intent = new Intent(getActivity(), StockInfoActivity.class);
                    // name is captured when the listener is made, so the activity receives the
                    // value from that call.
                    intent.putExtra("name", name);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onLoadStarted() {
        if (getView()==null) {
            Log.e(PinnedTabsFragment.class.getSimpleName(), "DisplayLoadingAnimation unable to get view");
            return;
        }
        // Each load start adds a new bar to relativeLayout_pinned_list.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
        RelativeLayout layout = getView().findViewById(R.id.relativeLayout_pinned_list);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(13);
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(View.VISIBLE);
        layout.addView(progressBar);
    }

    @Override
    public void onLoadFinished(String result) {
        // Requires onLoadStarted to have created progressBar first.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public String loadInBackground(String urlString) {
        RssFeedParser rssFeedParser = new RssFeedParser();
        List<RssItem> itemList      = new ArrayList<>();
        String date = rssFeedParser.fetchFeedPubDate(urlString);
        itemList    = rssFeedParser.fetchItems(urlString);
        // Provider 0 is used for filtering whatever the tab, the same provider PinnedNewsUpdater
        // uses.
        List<RssItem> items = RssListAdapter.filterAndSortItems(getContext(), itemList, NewsProvider.getProvider(0));
        if (getActivity()!=null){
            getActivity().runOnUiThread(new PinnedNewsUpdater(this, items));
        }
        // Only the feed date returns to the loader; the items reach the list through
        // PinnedNewsUpdater.
        return date;
    }
}
