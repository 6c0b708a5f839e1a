/*
 * Builds the notification entries shown from the app menu and sets the notification icon, all
 * inside the constructor. Items are appended in a fixed order: remote-config anticipated updates,
 * then IPOs expected today, then watchlist entries, and last a fallback line when none of those
 * groups produced anything. The three flags record which groups added items. The icon switches to
 * its new-notification drawable when items exist and the last notification visit is unset or
 * before today. The activity, menu and items stay public so NotificationMenuListener and later
 * icon updates can use them.
 */
package app.ipo.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.MainActivity.IpoStatus;
import com.drametor.dorravex.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.auth.AuthManager;
import app.data.firestore.IpoDatabase;
import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationBuilder {
    /**
     * Filled in the constructor in display order; NotificationMenuListener later scans it to match
     * a tapped popup item.
     */
    public final List<NotificationItem> items = new ArrayList<>();
    /**
     * Set when at least one anticipated-update item is added from remote config.
     */
    public boolean hasNews = false;
    /**
     * Set for watchlist items and also for the "Your Watchlist is empty" item, so that case
     * suppresses the final "no news" line.
     */
    public boolean hasUpdates = false;
    /**
     * Set when one or more expected-list IPOs carry today's date.
     */
    public boolean hasExpectedToday = false;
    public final MainActivity activity;
    public final Menu menu;

    public NotificationBuilder(MainActivity instance, Menu menu) {
        this.activity = instance;
        this.menu = menu;
        IpoStatus jokerType = IpoStatus.joker;
        IpoStatus expectedType = IpoStatus.expected;
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
        // Read before any item is built; null means no visit was recorded, which lets the icon be
        // highlighted below.
        String lastNotificationVisit = sharedPreferences.getString("last_notif_visit", null);
        // get watched updates
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String anticipatedUpdateDate = remoteConfig.getString("anticipated_update_date");
        String anticipatedUpdateList = remoteConfig.getString("anticipated_update_list");
        // Both remote values must be non-empty, otherwise the whole anticipated-update section is
        // skipped.
        if (!anticipatedUpdateDate.isEmpty() && !anticipatedUpdateList.isEmpty()) {
            String lastAnticipatedUpdate = prefs.getString("LAST_ANTICIPATED_UPDATE", null);
            // On the first run the stored date is seeded with the remote date; this code writes
            // LAST_ANTICIPATED_UPDATE only when it is absent.
            if (lastAnticipatedUpdate == null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("LAST_ANTICIPATED_UPDATE", anticipatedUpdateDate);
                editor.apply();
                lastAnticipatedUpdate = anticipatedUpdateDate;
            }
            // Updates are listed when the stored date is today or lies before the remote date, so
            // a newer anticipated_update_date makes the list appear.
            if (lastAnticipatedUpdate.equals(DateUtils.getToday()) || DateUtils.isDateBefore(lastAnticipatedUpdate, anticipatedUpdateDate, false)) {
                // process the list and create notifications
                List<String> parts = new ArrayList<>(Arrays.asList(anticipatedUpdateList.split(",")));
                // The list is split on commas with no trimming, so "A, B" yields "A" and " B";
                // each part becomes one watched-update item.
                for (int i = 0; i < parts.size(); i++) {
                    String ipoName = parts.get(i);
                    // Names longer than 30 characters become their first 27 plus "...", so a
                    // 35-character name ends up 30 characters long; every message below repeats
                    // this rule.
                    if (ipoName.length() > 30) {
                        ipoName = ipoName.subSequence(0, 27).toString().concat("...");
                    }
                    String notificationMessage = ipoName + " has some updates";
                    NotificationItem notificationItem = new NotificationItem(notificationMessage, IpoStatus.watched);
                    // detail keeps the untruncated name so the menu listener can select the
                    // matching tab.
                    notificationItem.detail = parts.get(i);
                    items.add(notificationItem);
                    hasNews = true;
                }
            }
        }
        // add expected today
        if (activity != null) {
            // Counts expected-list entries whose date string equals today's exactly, remembering
            // the first matching name for the single-IPO message.
            int countExpectedToday = 0;
            String singleExpectedName = null;
            List<StockInfo> expectedList = activity.expectedList;
            if (expectedList != null && !expectedList.isEmpty()) {
                for (int i = 0; i < expectedList.size(); i++) {
                    StockInfo stockInfo = expectedList.get(i);
                    if (stockInfo.getDate() != null && stockInfo.getDate().equals(DateUtils.getToday())) {
                        if (singleExpectedName == null) {
                            singleExpectedName = stockInfo.name;
                        }
                        countExpectedToday++;
                    }
                }
            }
            // Exactly one match names the IPO; two or more collapse into a count, e.g. 3 gives "3
            // IPOs are expected today".
            if (countExpectedToday == 1 && singleExpectedName != null) {
                String name = singleExpectedName;
                if (name.length() > 30) {
                    name = name.subSequence(0, 27).toString().concat("...");
                }
                name = name + " is expected today";
                items.add(new NotificationItem(name, expectedType));
                hasExpectedToday = true;
            }
            else if (countExpectedToday > 0) {
                items.add(new NotificationItem(countExpectedToday + " IPOs are expected today", expectedType));
                hasExpectedToday = true;
            }
        }
        // watchlist status
        List<StockInfo> watchlist = IpoDatabase.getWatchlist(activity.getApplicationContext());
        // A signed-out user gets the empty-watchlist item even if the local watchlist has rows.
        if (AuthManager.getCurrentUser() == null || watchlist == null || watchlist.isEmpty()) {
            items.add(new NotificationItem("Your Watchlist is empty", jokerType));
            hasUpdates = true;
        }
        else {
            for (int i = 0; i < watchlist.size(); i++) {
                // Each entry is handled in its own try, so a null date, status or name skips just
                // that entry.
                try {
                    StockInfo stockInfo = watchlist.get(i);
                    // A date of today is checked before status, and the message uses the status
                    // text itself, e.g. "X is priced today".
                    if (stockInfo.getDate().equals(DateUtils.getToday())) {
                        String name = stockInfo.name;
                        if (name.length() > 30) {
                            name = name.subSequence(0, 27).toString().concat("...");
                        }
                        String today = name + " is " + stockInfo.status + " today";
                        NotificationItem item = new NotificationItem(today, IpoStatus.watchlist);
                        items.add(item);
                        hasUpdates = true;
                    } else if (stockInfo.status.equals(expectedType.name())) {
                        // Expected entries get a countdown only for 1 to 10 days ahead; 0 is taken
                        // by the today branch above and past dates add nothing.
                        int daysBetween = DateUtils.daysBetween(DateUtils.getToday(), stockInfo.getDate());
                        if (daysBetween > 0 && daysBetween <= 10) {
                            // show how many days remaining
                            String name = stockInfo.name;
                            if (name.length() > 30) {
                                name = name.subSequence(0, 27).toString().concat("...");
                            }
                            String result = name + " is expected in " + daysBetween + " days";
                            NotificationItem item = new NotificationItem(result, IpoStatus.watchlist);
                            items.add(item);
                            hasUpdates = true;
                        }
                    } else if (stockInfo.status.equals(IpoStatus.priced.name())) {
                        // For priced entries the value from getMarketCap() is read as the lockup
                        // expiry date; 0 to 10 days ahead adds an item, with 0 worded as "today".
                        int daysBetween = DateUtils.daysBetween(DateUtils.getToday(), stockInfo.getMarketCap());
                        if (daysBetween >= 0 && daysBetween <= 10) { // check if lockup should expire
                            // show how many days remaining
                            String name = stockInfo.name;
                            if (name.length() > 30) {
                                name = name.subSequence(0, 27).toString().concat("...");
                            }
                            String result;
                            if (daysBetween == 0) {
                                result = name + " lockup expire today";
                            } else {
                                result = name + " lockup expire in " + daysBetween + " days";

                            }
                            NotificationItem item = new NotificationItem(result, IpoStatus.watchlist);
                            items.add(item);
                            hasUpdates = true;
                        }

                        // quiet lock expiration
                        daysBetween = DateUtils.daysBetween(DateUtils.getToday(), stockInfo.getVolume());
                        // The same 0 to 10 day window is applied to the date from getVolume(), the
                        // quiet-period expiry, so one priced entry can add two items.
                        if (daysBetween >= 0 && daysBetween <= 10) {
                            // show how many days remaining
                            String name = stockInfo.name;
                            if (name.length() > 30) {
                                name = name.subSequence(0, 27).toString().concat("...");
                            }
                            String result;
                            if (daysBetween == 0) {
                                result = name + " quiet expire today";
                            } else {
                                result = name + " quiet expire in " + daysBetween + " days";

                            }
                            NotificationItem item = new NotificationItem(result, IpoStatus.watchlist);
                            items.add(item);
                            hasUpdates = true;
                        }
                    }
                } catch (Exception ex) { }
            }
        }
        // highlight the notification icon when there are items and the last visit check passes
        boolean changeIcon = lastNotificationVisit == null || DateUtils.isDateBefore(lastNotificationVisit, DateUtils.getToday(), false);
        // changeIcon is true when no visit was recorded or the last visit was before today;
        // otherwise, or when items is empty, the plain icon is set.
        if (changeIcon && items.size() > 0) {
            updateNotificationIcon(true);
        }
        else {
            updateNotificationIcon(false);
        }
        // has no news
        if (!hasNews && !hasUpdates && !hasExpectedToday) {
            // Added after the icon decision, so this fallback item alone never highlights the
            // icon.
            items.add(new NotificationItem("Your have no news for today", jokerType));
        }
    }

    /**
     * Does nothing when the menu is null or lacks the notification entry.
     */
    public final void updateNotificationIcon(boolean hasUpdates) {
        if (menu != null && menu.findItem(R.id.action_notification) != null) {
            menu.findItem(R.id.action_notification)
                    .setIcon(hasUpdates ? R.drawable.ic_action_notification_new :
                            R.drawable.ic_action_notification);
        }
    }
}
