package com.drametor.dorravex.workers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import g.h.e.d0.f0.h;

import java.util.Random;

import androidx.core.app.NotificationCompat;

/**
 * Posts one notification from its input data. It shows up to three names from stock_name_0 to
 * stock_name_2 under a title chosen by stock_status, with an optional notification_id.
 */
public class AlarmWorker extends Worker {

    /**
     * Notification building variable which is responsible for the visualisation of the
     * notification.
     */
    public NotificationCompat.Builder notificationBuilder;

    /**
     * The notification manager for notifications.
     */
    public NotificationManager notificationManager;

    /**
     * The different types of messages which can appear within the task bar notification.
     */
    public final String watchlistMessage =
            getApplicationContext().getString(R.string.notification_watchlist);
    public final String pricedMessage =
            getApplicationContext().getString(R.string.notification_priced);
    public final String filedMessage =
            getApplicationContext().getString(R.string.notification_filed);
    public final String expectedMessage =
            getApplicationContext().getString(R.string.notification_expected);
    public final String withdrawnMessage =
            getApplicationContext().getString(R.string.notification_withdrawn);
    public final String topAnticipatedMessage =
            getApplicationContext().getString(R.string.notification_top_anticipated);

    /**
     * Field initializers run after super(...) returns, so the message strings above can already
     * read the application context.
     */
    public AlarmWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public void onStopped() {
    }

    /*
        This function prepares the notification location and its details.
     */
    public final void prepareNotification(int notificationId) {

        // Assign the notification manager to the android notification.
        notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Define an intent and the corresponding activity to shift to.
        Intent fullScreenIntent = new Intent(getApplicationContext(), MainActivity.class);

        // Assign the notification status as an argument.
        fullScreenIntent.putExtra("notification_status", this.getInputData().getString("stock_status"));
        // Ensure that the existing activity is reused if it already exists.
        fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Ensure that different pending intents are created upon different notification id.
        fullScreenIntent.setAction(String.valueOf(notificationId));
        // With FLAG_UPDATE_CURRENT, a repeated id reuses the earlier PendingIntent and overwrites
        // its status extra. Distinct ids keep separate intents.
        PendingIntent fullScreenPendingIntent =
                PendingIntent.getActivity(getApplicationContext(), notificationId,
                        fullScreenIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        // Channels exist only from API 26. Creating one again with the same id does not add a
        // second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("ipo_alarm_channel_",
                            "ipo_alarm",
                            NotificationManager.IMPORTANCE_DEFAULT);
            // Create the notification channel.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Build the notification with its content intent and small icon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                        "ipo_alarm_channel_");
        builder.f = fullScreenPendingIntent;
        builder.r.icon = R.drawable.ic_notification_logo;
        // The builder is stored only once it is complete. A non-null builder in showNotification
        // therefore means the channel and intent are set up too.
        notificationBuilder = builder;
    }

    /**
     * This function shows the prepared notification.
     * @param message The message to display.
     */
    public final void showNotification(String title, String message, int notificationId) {


        // Show the notification.
        if (notificationBuilder != null && notificationManager != null) {
            // Log such that we know that a notification has been delivered
            h.a0(getApplicationContext(), title);

            // Set the title for the notification.
            notificationBuilder.setContentTitle(title);
            // Set the expanded style including the message
            NotificationCompat.BigTextStyle bigstyle = new NotificationCompat.BigTextStyle();
            bigstyle.bigText(message);
            notificationBuilder.setStyle(bigstyle);
            // Set the text for the notification.
            notificationBuilder.setContentText(message);
            // Show the notification.
            notificationManager.notify(notificationId, notificationBuilder.build());
        } else {
            // Reached when prepareNotification has not run first; nothing is shown.
            Log.e("AlarmWorker",
                    "showNotification: Notification builder and manager are not initialized");
            return;
        }
    }

    /**
     * The main function of the worker. It is responsible for building the message from the input
     * data as well as creating the notification.
     *
     * @return The result of the worker process:
     * - FAILURE: Executed when there is an error.
     * - SUCCESS: Executed when the notification has been handled.
     */
    @Override
    public ListenableWorker.Result doWork() {
        try {

            // Value indicating that all stock entries are filled.
            boolean loadComplete = true;

            StringBuilder notificationMessage = new StringBuilder();
            // Only three names are read. A missing or empty slot clears loadComplete. Example:
            // names A, B and C give " * A\n * B\n * C\n .... ", while an empty stock_name_1 gives
            // " * A\n * C\n" with no dots.
            for (int i = 0; i < 3; i++) {
                String name = getInputData().getString("stock_name_" + i);
                if (name == null || name.isEmpty()) {
                    loadComplete = false;
                    continue;
                }
                // Append the contents for each of the companies that we are getting a notification
                // for.
                notificationMessage = notificationMessage.append(" * ")
                        .append(name)
                        .append("\n");
            }

            // Append a small description to show that there may be more companies.
            if (loadComplete) notificationMessage.append(" .... ");

            // Retrieve the corresponding status.
            int ipoStatus = MainActivity.IpoStatus.valueOf(getInputData().getString("stock_status")).ordinal();
            // valueOf above throws for a null or unknown status, which ends in the failure result.
            // Titles follow the declaration order of IpoStatus, so reordering that enum changes
            // them. An ordinal outside 0 to 5 leaves the title empty.
            String title = "";
            switch (ipoStatus) {
                case 0:
                    // Set the title pertaining to the expected.
                    title = expectedMessage;
                    break;
                case 1:
                    // Set the title pertaining to the filed.
                    title = filedMessage;
                    break;
                case 2:
                    // Set the title pertaining to the priced.
                    title = pricedMessage;
                    break;
                case 3:
                    // Set the title pertaining to the withdrawn.
                    title = withdrawnMessage;
                    break;
                case 4:
                    // Set the title pertaining to the watchlist.
                    title = this.watchlistMessage;
                    break;
                case 5:
                    // Set the title pertaining to the top anticipated.
                    title = this.topAnticipatedMessage;
                    break;
            }

            // Set the unique notification id for the alarm intent that mapped to this worker. This
            // will therefore modify the corresponding notification.
            Data inputData = this.getInputData();
            // By default a random id below 100 is chosen.
            Random random = new Random();
            // The random id falls in 0 to 99. Two workers without a stored id can draw the same
            // value, and the later notification then replaces the earlier one.
            int notificationId = random.nextInt(100);
            // Only an Integer is used. An absent value or one stored as another type keeps the
            // random id.
            Object id = inputData.getKeyValueMap().get("notification_id");
            if (id instanceof Integer) {
                notificationId = (int) id;
            }

            // This must run before showNotification, which posts nothing without the manager and
            // builder prepared here.
            prepareNotification(notificationId);
            showNotification(title, notificationMessage.toString(), notificationId);

            // Indicate whether the work finished successfully with the Result
            return ListenableWorker.Result.success();
        } catch (Exception ex) {
            // Indicate that there has been a problem with the worker
            return ListenableWorker.Result.failure();
        }
    }
}
