/*
 * Runs a WorkManager job that walks a fixed chain of IPO statuses (priced, expected, filed,
 * withdrawn, watchlist, watched). For each status enabled in the IPO_TRACKER preferences, it finds
 * matching stocks and enqueues an AlarmWorker delayed until the configured alarm time.
 * checkAndNotify handles one status at a time: it either filters the local watchlist right away or
 * asks StockFetcher for stocks by date, whose reply arrives in onStocksUpdated. Both paths end in
 * finishWork, which moves stockStatus to the next status and calls checkAndNotify again, so the
 * two recurse until watched is passed. doWork blocks on doneLatch, which finishWork releases after
 * the last status, and then returns the stored result.
 */
package com.drametor.dorravex.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.ui.calendar.CalendarManager;

import app.chart.AnalysisData;
import app.data.firestore.IpoDatabase;
import app.data.firestore.StockFetcher;
import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;
import app.trading.callbacks.StockListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NotificationCheckWorker extends Worker implements StockListener {
    public StockFetcher alarmNotifier;
    /**
     * Current step of the status chain. Starting at priced makes priced the first status checked,
     * and finishWork advances it in place.
     */
    public MainActivity.IpoStatus stockStatus = MainActivity.IpoStatus.priced;
    /**
     * Counted down once, by finishWork after the last status, to release the thread waiting in
     * doWork.
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    public ListenableWorker.Result result;
    public NotificationManager notificationManager;
    /**
     * Once an unsuccessful reply sets this, it stays true for the rest of the run. The job then
     * reports failure and skips writing LAST_UPDATE_DATE, even if later statuses succeed.
     */
    public boolean failed = false;
    /**
     * Minutes until the configured alarm time. checkAndNotify sets it and scheduleAlarm reads it
     * as the AlarmWorker's initial delay.
     */
    public int delayMinutes;
    public int notificationId;
    /**
     * Day string that checkAndNotify filtered on; buildWatchlistData uses it as the base date for
     * statusFor.
     */
    public String targetDay;

    public enum NotificationStatus {none, expected, lockupExpiration, quietExpiration}

    /**
     * Classifies a stock against the day that lies daysAhead days after todayDate. It matches an
     * expected stock whose date equals that day, or a priced stock whose getMarketCap or getVolume
     * value equals it. With daysAhead 5 and a parsable todayDate, a stock matches only on the
     * fifth day after it. If todayDate cannot be parsed, it is compared unshifted.
     */
    public static NotificationStatus statusFor(StockInfo stock, String todayDate, int daysAhead) {

        Date todayDt = DateUtils.parseDate(todayDate);
        if (todayDt != null) {
            String datePattern = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(todayDt);
            calendar.add(Calendar.DAY_OF_YEAR, daysAhead);
            todayDate = sdf.format(calendar.getTime());
        }

        // The expected check comes before the priced checks. For priced stocks the lockup
        // comparison is tried first, so a stock matching both dates is reported as
        // lockupExpiration.
        if (stock.status.equals(MainActivity.IpoStatus.expected.name()) &&
                stock.getDate().equals(todayDate)) {
            return NotificationStatus.expected;
        }
        if (stock.status.equals(MainActivity.IpoStatus.priced.name())) {
            if (stock.getMarketCap().equals(todayDate)) {
                return NotificationStatus.lockupExpiration;
            }
            if (stock.getVolume().equals(todayDate)) {
                return NotificationStatus.quietExpiration;
            }
        }
        return NotificationStatus.none;
    }

    @Override
    public void onStocksUpdated(StockListener.DataType dataType,
                                boolean succeeded,
                                List<StockInfo> stocks,
                                StockInfo stockDetails,
                                AnalysisData analysisData) {

        // Replies for other data types return here without calling finishWork, so they do not
        // advance the status chain.
        switch (dataType) {
            case GET_STOCKS_BY_DATE:
            case GET_WATCHLIST:
                break;
            default:
                // we are not interested in any other events
                return;
        }

        // A failed reply still falls through to finishWork so the chain goes on; the failure is
        // only recorded.
        if (!succeeded) {
            failed = true;
        }
        if (stocks != null && !stocks.isEmpty()) {

            Data data;

            // A watchlist reply gets the per-stock messages and preference filters of
            // buildWatchlistData; every other status just lists names.
            if (stockStatus == MainActivity.IpoStatus.watchlist) {
                data = buildWatchlistData(stocks);
            } else {
                // put the needed array of stocks in the notifyData
                Map<String, Object> notifyData = new HashMap<>();
                // Only the first three stocks are named, under keys stock_name_0 to stock_name_2;
                // the rest are dropped.
                for (int i = 0; i < stocks.size() && i < 3; i++) {
                    StockInfo stockInfo = stocks.get(i);
                    notifyData.put("stock_name_" + i, String.valueOf(stockInfo.name));
                }
                notifyData.put("notification_id", this.notificationId);
                notifyData.put("stock_status", stockStatus.name());
                data = new Data(notifyData);
                Data.toByteArrayInternal(data);
            }
            // we have new stocks - let's quickly schedule the alarm for <delayMinutes> from now
            scheduleAlarm(data);
        }
        finishWork();

    }

    /**
     * Enqueues a one-time AlarmWorker carrying notifyData, delayed by delayMinutes. A null
     * argument, as buildWatchlistData returns when nothing is notifiable, schedules nothing.
     */
    public final void scheduleAlarm(Data notifyData) {
        if (notifyData == null) {
            return;
        }
        OneTimeWorkRequest.Builder notificationBuilder = new OneTimeWorkRequest.Builder(AlarmWorker.class);
        notificationBuilder.setInitialDelay(delayMinutes, TimeUnit.MINUTES);
        notificationBuilder.setInputData(notifyData);

        OneTimeWorkRequest checkAlarm = notificationBuilder.build();
        WorkManager mWorkManager = WorkManager.getInstance(getApplicationContext());
        mWorkManager.enqueue(checkAlarm);
    }

    public NotificationCheckWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    /**
     * Processes the current stockStatus. It skips the status when its preference is off, then
     * computes the alarm delay and target day. After that it filters the watchlist locally, skips
     * watched, or starts a fetch whose listener is this worker. Each path except the fetch calls
     * finishWork directly; the fetch relies on onStocksUpdated to call it.
     */
    public final void checkAndNotify() {
        Context context = getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(
                "IPO_TRACKER", Context.MODE_PRIVATE);

        boolean checkIsOn = false;
        // Each status gets its own notification id: priced 2, filed 3, expected 4, withdrawn 5,
        // watchlist 6, watched 7. Any other status keeps checkIsOn false and is skipped.
        int statusNotificationId = 2; // priced = 2 (default)
        switch (stockStatus) {
            case priced:
                checkIsOn = sharedPref.getBoolean("ALARM_PRICED", false);
                break;
            case expected:
                checkIsOn = sharedPref.getBoolean("ALARM_EXPECTED", true);
                statusNotificationId = 4;
                break;
            case filed:
                checkIsOn = sharedPref.getBoolean("ALARM_FILED", false);
                statusNotificationId = 3;
                break;
            case withdrawn:
                checkIsOn = sharedPref.getBoolean("ALARM_WITHDRAWN", false);
                statusNotificationId = 5;
                break;
            case watchlist:
                // The watchlist check runs if any of its four kinds of alert is enabled;
                // buildWatchlistData later applies each flag per stock.
                checkIsOn = sharedPref.getBoolean("ALARM_WATCHLIST", true) ||
                        sharedPref.getBoolean("ALARM_WATCHLIST_EXPECTED", true) ||
                        sharedPref.getBoolean("ALARM_WATCHLIST_QUIET", false) ||
                        sharedPref.getBoolean("ALARM_WATCHLIST_LOCKUP", false);
                statusNotificationId = 6;
                break;
            case watched:
                checkIsOn = sharedPref.getBoolean("ALARM_ANTICIPATED", true);
                statusNotificationId = 7;
                break;
        }

        // A disabled status still goes through finishWork so the next status is processed.
        if (!checkIsOn) {
            finishWork();
            return;
        }

        this.notificationId = statusNotificationId;

        // check for notification interval
        int notifyHour = sharedPref.getInt("ALARM_HOUR", 15);
        int notifyMinute = sharedPref.getInt("ALARM_MINUTE", 0);

        // minutes from now until the configured alarm time, wrapping over to the next day
        int minutesUntilAlarm = 30;
        // Both times are built from hour and minute only, so the difference is a same-day offset.
        // A negative offset means the alarm time has already passed today, and adding 1440 minutes
        // wraps it to tomorrow. With the default 15:00 and a current time of 16:30 the offset is
        // -90, giving 1350; at 14:00 it is 60. If anything throws, the delay stays 30 minutes.
        try {
            Calendar now = Calendar.getInstance();
            Date alarmTime = DateUtils.timeOfDay(notifyHour, notifyMinute);
            Date currentTime = DateUtils.timeOfDay(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            long diff = alarmTime.getTime() - currentTime.getTime();
            long minutes = (int) TimeUnit.MILLISECONDS.toMinutes(diff);
            minutesUntilAlarm = (int) (minutes < 0L ? minutes + 1440L : minutes);
        } catch (Exception e) {
            // keep the default delay
        }
        this.delayMinutes = minutesUntilAlarm;

        String datePattern = DateUtils.getDatePattern(CalendarManager.CalendarGrouping.byDay);

        boolean past;
        // Repeats the same comparison to decide whether the alarm time is already behind the
        // current time; on an exception it counts as not past.
        try {
            Calendar now = Calendar.getInstance();
            Date alarmTime = DateUtils.timeOfDay(notifyHour, notifyMinute);
            Date currentTime = DateUtils.timeOfDay(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            long diff = alarmTime.getTime() - currentTime.getTime();
            past = (int) TimeUnit.MILLISECONDS.toMinutes(diff) < 0L;
        } catch (Exception e) {
            past = false;
        }

        // When the alarm will fire tomorrow, the day to look for becomes tomorrow's date in
        // yyyy-MM-dd form. Stocks are then matched against the day the notification appears.
        if (past) {
            // schedule for tomorrow
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            String datePatternFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(datePatternFormat, Locale.US);
            datePattern = sdf.format(calendar.getTime());
        }
        // Stored before building watchlist data, because buildWatchlistData reads targetDay rather
        // than the local datePattern.
        this.targetDay = datePattern;

        if (stockStatus.equals(MainActivity.IpoStatus.watchlist)) {

            int daysAhead = getApplicationContext().getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE).
                    getInt("ALARM_WATCHLIST_DAYS_AHEAD", 5);

            final Context ctx = getApplicationContext();
            final List<StockInfo> stocksReturn;

            if (ctx == null) {
                stocksReturn = null;
            } else {
                List<StockInfo> watchlist = IpoDatabase.getWatchlist(ctx);
                if (watchlist == null || watchlist.isEmpty()) {
                    stocksReturn = null;
                } else {
                    stocksReturn = new ArrayList<>();
                    for (int i = 0; i < watchlist.size(); i++) {
                        try {
                            StockInfo stock = watchlist.get(i);
                            // A stock qualifies if its date is the target day, or if statusFor
                            // finds an event daysAhead days later. A stock whose fields throw is
                            // left out rather than ending the loop.
                            if (stock.getDate().equals(datePattern) || statusFor(stock, datePattern, daysAhead) != NotificationStatus.none) {
                                stocksReturn.add(stock);
                            }
                        } catch (Exception err) {
                            // skip entries that cannot be compared
                        }
                    }
                }
            }
            // An empty or missing watchlist schedules nothing but still advances the chain.
            if (stocksReturn != null && stocksReturn.size() > 0) {
                Data notifyData = buildWatchlistData(stocksReturn);
                scheduleAlarm(notifyData);
            }
            finishWork();
        } else if (stockStatus.equals(MainActivity.IpoStatus.watched)) {
            // The watched status has no check of its own here and only moves the chain to its end.
            finishWork();
        } else {
            MainActivity.IpoStatus filterType = stockStatus;

            // The same date is passed as both bounds of the range. This worker is the listener, so
            // the reply comes back through onStocksUpdated, which calls finishWork.
            alarmNotifier.getStocksByDate(this, datePattern, datePattern, filterType);
        }

    }


    @Override
    public ListenableWorker.Result doWork() {
        // Success is the default, so an interrupted wait below still has a result to return.
        result = ListenableWorker.Result.success();
        // A worker that is already stopped fails at once without processing any status.
        if (isStopped()) {
            return ListenableWorker.Result.failure();
        }

        alarmNotifier = new StockFetcher(null);
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; earlier versions need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("task_channel", "task_name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }

        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        notification.icon = R.drawable.ic_notification_logo;
        checkAndNotify();


        try {
            // Blocks until finishWork counts the latch down after the last status. An interrupt
            // ends the wait early and returns whatever result is stored at that point.
            doneLatch.await();
        } catch (InterruptedException e) {
            // ignore
        }
        return result;
    }

    /**
     * Builds AlarmWorker input for watchlist stocks. For each of the first three it writes a
     * message chosen by its statusFor result and the matching ALARM_WATCHLIST_* flag. A stock
     * whose kind of alert is disabled gets no entry, which leaves a gap in the stock_name_ keys.
     * Returns null when no stock produced a message, so scheduleAlarm skips it.
     */
    public final Data buildWatchlistData(List<StockInfo> stocks) {

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(
                "IPO_TRACKER", Context.MODE_PRIVATE);

        boolean checkOnWatchlistToday = sharedPref.getBoolean("ALARM_WATCHLIST", true);
        boolean checkOnWatchlistExpected = sharedPref.getBoolean("ALARM_WATCHLIST_EXPECTED", true);
        boolean checkOnWatchlistQuiet = sharedPref.getBoolean("ALARM_WATCHLIST_QUIET", false);
        boolean checkOnWatchlistLockup = sharedPref.getBoolean("ALARM_WATCHLIST_LOCKUP", false);


        int daysAhead = sharedPref.getInt("ALARM_WATCHLIST_DAYS_AHEAD", 5);

        // put the needed array of stocks in the notifyData
        Map<String, Object> notifyData = new HashMap<>();
        boolean foundNotifiable = false;
        for (int i = 0; i < stocks.size() && i < 3; i++) {

            StockInfo stockInfo = stocks.get(i);
            // Using targetDay keeps these messages on the same base day that the watchlist filter
            // in checkAndNotify used.
            String fromDate = targetDay;

            // Each stock is re-evaluated from the day checkAndNotify filtered on plus daysAhead.
            switch (statusFor(stockInfo, fromDate, daysAhead)) {
                case expected:
                    if (!checkOnWatchlistExpected) {
                        break;
                    }
                    notifyData.put("stock_name_" + i,
                            stockInfo.name + " is expected for " + stockInfo.getDate());
                    foundNotifiable = true;
                    break;
                case quietExpiration:
                    if (!checkOnWatchlistQuiet) {
                        break;
                    }
                    notifyData.put("stock_name_" + i,
                            stockInfo.name + " quiet period will expire on " + stockInfo.getVolume());
                    foundNotifiable = true;
                    break;
                case lockupExpiration:
                    if (!checkOnWatchlistLockup) {
                        break;
                    }
                    notifyData.put("stock_name_" + i,
                            stockInfo.name + " lockup period will expire on " + stockInfo.getMarketCap());
                    foundNotifiable = true;
                    break;
                // none covers stocks that passed the watchlist filter only because their own date
                // is the target day; the message reports their raw status.
                case none:
                    if (!checkOnWatchlistToday) {
                        break;
                    }
                    notifyData.put("stock_name_" + i,
                            stockInfo.name + " is " + stockInfo.status +  " Today");
                    foundNotifiable = true;
                    break;
            }
        }

        // no data for notification?
        if (!foundNotifiable) {
            return null;
        }

        // Id and status are added only after a message was found, so a notification never carries
        // them without at least one stock line.
        notifyData.put("notification_id", this.notificationId);
        notifyData.put("stock_status", stockStatus.name());
        Data data = new Data(notifyData);
        Data.toByteArrayInternal(data);
        return data;
    }

    /**
     * Advances stockStatus through priced, expected, filed, withdrawn, watchlist and watched,
     * running checkAndNotify for each next status. This recursion between the two methods drives
     * the whole run. After watched, or any status outside the chain, it records the outcome and
     * releases doneLatch.
     */
    public void finishWork() {

        // Update the stock status (used for getting the correct alarm type), and recall ourselves,
        // or finish our work
        int nextStatus;
        boolean finish = false;
        switch (stockStatus) {
            case priced:
                nextStatus = MainActivity.IpoStatus.expected.ordinal();
                break;
            case expected:
                nextStatus = MainActivity.IpoStatus.filed.ordinal();
                break;
            case filed:
                nextStatus = MainActivity.IpoStatus.withdrawn.ordinal();
                break;
            case withdrawn:
                nextStatus = MainActivity.IpoStatus.watchlist.ordinal();
                break;
            case watchlist:
                nextStatus = MainActivity.IpoStatus.watched.ordinal();
                break;
            default:
                nextStatus = MainActivity.IpoStatus.priced.ordinal();
                finish = true;
                break;
        }

        // Returning right after checkAndNotify leaves the latch untouched until the final status.
        if (!finish) {
            stockStatus = MainActivity.IpoStatus.values()[nextStatus];
            checkAndNotify();
            return;
        }

        // LAST_UPDATE_DATE is written only when no reply failed; an exception while writing it
        // does not change the result.
        if (!failed) {
            try {
                SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                String lastUpdateDate = DateUtils.getToday();
                editor.putString("LAST_UPDATE_DATE", lastUpdateDate);
                editor.apply();
            } catch (Exception e) {
                // the last update date is optional
            }
            result = ListenableWorker.Result.success();
        } else {
            result = ListenableWorker.Result.failure();
        }
        // Must stay the last step, since doWork returns result as soon as the latch opens.
        doneLatch.countDown();
    }
}
