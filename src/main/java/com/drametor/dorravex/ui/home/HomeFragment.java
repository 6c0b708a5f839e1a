package com.drametor.dorravex.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import app.news.AsyncContentLoader;
import app.news.RssFeedParser;
import app.news.RssItem;
import app.news.RssListAdapter;
import app.ipo.home.CancelDialogListener;
import app.ipo.home.NewsListRunnable;
import app.ipo.home.NotificationBuilder;
import app.ipo.home.NotificationItem;
import app.ipo.home.NotificationMenuListener;
import app.ipo.home.TabClickListener;
import dorravex.news.NewsProvider;
import app.stock.tabs.IpoTabsAdapter;
import app.trading.DateUtils;
import app.ipo.tracker.trading.callback.AsyncLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home fragment showing recent IPO tabs and the latest news
 * Implements AsyncLoadListener for async processing
 */
public class HomeFragment extends Fragment implements AsyncLoadListener {
    /**
     * Found in onCreateView and possibly null if the layout lacks them; showEmptyState checks both
     * before use.
     */
    public ProgressBar progressBar;
    public TextView emptyView;

    public NotificationBuilder notificationMenuHelper = null;

    /**
     * Set by loadInBackground and read by onLoadFinished. Null means nothing has loaded yet and is shown the
     * same as an empty list.
     */
    public List<RssItem> ipos = null;
    /**
     * This container, the inflater and the activity are kept so the load callbacks can build news
     * rows; onLoadFinished does nothing if any of them is null.
     */
    public LinearLayout newsLayout = null;
    public LayoutInflater inflater = null;
    public MainActivity activity = null;
    public TabLayout tabs = null;

    /**
     * Create UI elements and load data
     * @param li - inflater
     * @param container - parent
     * @param savedInstanceState - saved UI state
     * @return root view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater li, @NonNull ViewGroup container, Bundle savedInstanceState) {

        View root = li.inflate(R.layout.fragment_home, container, false);

        // Hosting activity
        MainActivity activity = (MainActivity) getActivity();
        // With no host activity, or no inflated view, return without wiring listeners or starting
        // a load.
        if (activity == null || root == null) {
            return root;
        }

        // "See more" buttons navigate to the IPO and news screens
        ImageView v = (ImageView) root.findViewById(R.id.show_more_recent_ipos);
        v.setOnClickListener(new TabClickListener(this, activity, R.id.nav_ipo_latest_upcoming, false));

        v = (ImageView) root.findViewById(R.id.show_more_news);
        v.setOnClickListener(new TabClickListener(this, activity, R.id.nav_news, true));

        IpoTabsAdapter fragmentAdapter = new IpoTabsAdapter(getChildFragmentManager());
        ViewPager viewPager = root.findViewById(R.id.view_pager_recent_ipos);
        viewPager.setAdapter(fragmentAdapter);

        tabs = root.findViewById(R.id.tabs_recent_ipos);
        tabs.setupWithViewPager(viewPager);


        progressBar = root.findViewById(R.id.progressBar_latest_news);
        emptyView = root.findViewById(R.id.empty_list_latest_news);
        // This call also hides the progress bar, so the bar must be made visible after it;
        // swapping the two steps would leave no spinner during the load.
        showEmptyState(false);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }


        // Load data from remote resources
        this.activity = activity;
        newsLayout  = (LinearLayout) root.findViewById(R.id.linearView_latest_news);
        this.inflater = li;
        // Without a news container there is nowhere to put the rows, so show the empty message and
        // skip the network load.
        if (newsLayout == null) {
            showEmptyState(true);
        } else {
            // Loads the feed URL of provider 0. This fragment is the listener, so loadInBackground parses
            // the content and onLoadFinished shows the result.
            new AsyncContentLoader(this.activity, this).loadContent(NewsProvider.getProviderUrl(0));
        }

        return root;
    }

    /**
     * Always hides the progress bar; the empty message is shown only when show is true. This is
     * safe to call before the views are found.
     */
    public final void showEmptyState(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoadFinished(String date) {
        // The result can arrive after the fragment has lost its activity or views; in that case it
        // is dropped.
        if (getActivity() == null || newsLayout == null || inflater == null || activity == null) {
            return;
        }

        // Null or empty data shows the empty message and posts no list build.
        if (ipos == null || ipos.isEmpty()) {
            showEmptyState(true);
            return;
        }

        showEmptyState(false);
        // The list build touches views, so it is run on the UI thread. The runnable reads its data
        // from this fragment's fields.
        getActivity().runOnUiThread(new NewsListRunnable(this));
    }

    @Override
    public void onLoadStarted() {}

    /**
     * Retrieves RSS items from the loaded content
     * @param html - loaded feed content
     * @return publication date
     */
    @Override
    public String loadInBackground(String html) {
        // Reads the publication date and the items from the same content, then reformats the date
        // with DateUtils.formatHttpDate.
        RssFeedParser parser = new RssFeedParser();
        List<RssItem> items = new ArrayList<>();
        String pubDate = parser.fetchFeedPubDate(html);
        items = parser.fetchItems(html);
        pubDate = DateUtils.formatHttpDate(pubDate);

        // Provider index 0 matches the URL loaded in onCreateView, so items are filtered against
        // the provider they came from. The activity is set before the load starts.
        ipos = RssListAdapter.filterAndSortItems(activity.getApplicationContext(), items, NewsProvider.getProvider(0));
        return pubDate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the notification item only when the popup was built, for help always,
        // and for search only when an activity exists.
        boolean isHandled = false;
        if (item.getItemId() == R.id.action_notification) {
            // The helper is built in onCreateOptionsMenu and stays null until the menu exists, or
            // if there was no activity at that point.
            if (notificationMenuHelper != null && notificationMenuHelper.activity != null) {
                // Popup listing the notifications, anchored on the menu action
                PopupMenu popup = new PopupMenu(
                        new ContextThemeWrapper(notificationMenuHelper.activity, R.style.PopupMenuColored),
                        notificationMenuHelper.activity.findViewById(R.id.action_notification));
                // Menu item ids and order are the 1-based positions, and each notification's id is
                // rewritten to match. Three notifications get ids 1, 2 and 3, so a clicked item id
                // equals the notification id.
                int position = 0;
                while (position < notificationMenuHelper.items.size()) {
                    NotificationItem notification = notificationMenuHelper.items.get(position);
                    position++;
                    notification.priority = position;
                    popup.getMenu().add(0, position, position, notification.message);
                }
                popup.setOnMenuItemClickListener(new NotificationMenuListener(notificationMenuHelper));

                // Remember when notifications were last viewed
                notificationMenuHelper.updateNotificationIcon(false);
                SharedPreferences.Editor editor = notificationMenuHelper.activity.getApplicationContext()
                        .getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE).edit();
                editor.putString("last_notif_visit", DateUtils.getToday());
                // The anticipated-update date is written only when the helper flagged such an
                // update.
                if (notificationMenuHelper.hasNews) {
                    editor.putString("LAST_ANTICIPATED_UPDATE", DateUtils.getToday());
                }
                editor.apply();

                popup.show();
                isHandled = true;
            }
        } else if (item.getItemId() == R.id.action_home_help) {
            if (activity != null) {
                // Dialog failures are swallowed so a help tap can't crash the screen; the item
                // still counts as handled.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.HelpDialogTheme);
                    LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.help_home_dialog, null);
                    builder.setView(v);
                    builder.setCancelable(true);
                    builder.setNegativeButton("Close", new CancelDialogListener(this));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } catch (Exception e) {
                    // Ignore dialog failures
                }
            }
            isHandled = true;
        } else {
            if (item.getItemId() == R.id.action_home_search) {
                if (activity != null) {
                    MainActivity.navigateIfAllowed(activity, R.id.nav_search, null);
                    isHandled = true;
                }
            }
        }
        return isHandled;
    }

    // Default constructor
    public HomeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Create option menu handling
     *
     * @param menu     - menu to fill
     * @param inflater - inflater to use
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is inflated even without an activity; the notification helper is only built
        // when there is one.
        inflater.inflate(R.menu.home_option_menu,menu);
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }

        // Build Notification menu using main activity and menu
        notificationMenuHelper = new NotificationBuilder(activity, menu);
    }


}
