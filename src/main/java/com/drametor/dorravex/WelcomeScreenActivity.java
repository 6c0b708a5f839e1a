/*
 * Runs the app's welcome screen: it starts Firebase services, mobile ads, remote config defaults,
 * messaging topics and the Google, Facebook and Twitter sign-in clients, then shows either the
 * sign-in buttons or a loading view. When a Firebase user is already present, or a later login
 * state change reports success, control goes from requestBackgroundPermission to proceedToHome,
 * possibly by way of a background-permission dialog whose answer returns through onResult.
 * proceedToHome uses the LAST_UPDATE_DATE preference to decide how to schedule WorkManager jobs
 * under the unique name "ipo_data_sync". It then loads the signed-in user's profile or the
 * expected IPO list. Sign-in screens that return results come back through onActivityResult, which
 * routes them by request code to the Facebook, Twitter or Google handling. loginHelper is the
 * shared auth state that onCreate, setLoadingState and onActivityResult all fill or read.
 */
package com.drametor.dorravex;

import android.accounts.Account;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.work.*;
import androidx.work.WorkInfo.State;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.futures.SettableFuture;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.Validate;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.twitter.sdk.android.core.*;
import com.twitter.sdk.android.core.identity.AuthHandler;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.drametor.dorravex.workers.FirebaseMessageReceiver;
import com.drametor.dorravex.workers.NotificationCheckWorker;

import app.ui.listener.WelcomeLoadListener;
import app.ui.listener.WelcomeNetworkListener;
import app.auth.AuthCallback;
import app.auth.AuthManager;
import app.auth.GuestClickListener;
import app.auth.ProxyClickListener;
import app.auth.SignInCompleteListener;
import app.auth.ProfileRequestCallback;
import app.auth.ButtonForwardClickListener;
import app.data.firestore.UserProfileListener;
import app.ipo.home.WatchlistPresenter;
import app.trading.ConsentHelper;
import app.trading.AllowClickListener;
import app.trading.CancelClickListener;
import app.trading.DateUtils;
import app.trading.DeniedDismissListener;
import app.trading.NoopCancelListener;
import app.trading.ConnectivityLiveData;
import app.trading.PermissionDialog;
import app.ipo.tracker.data.callbacks.LoginStateHolder;
import app.trading.callbacks.PermissionCallback;
import app.trading.callbacks.ProfileCallback;
import app.trading.callbacks.ResultView;
import g.e.o0.r_2;
import g.h.b.b.h.a.ad;
import g.h.b.b.h.a.c3;
import g.h.b.b.h.a.n1;
import g.h.b.b.h.a.o1;
import g.h.b.b.h.a.u2;
import g.h.b.b.h.a.wc;
import g.h.b.b.h.i.wb;
import g.h.b.b.m.j0;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The activity implements four callback interfaces, so helper objects it creates with itself as
 * argument can report login state, permission outcome, profile status and list results back to it.
 */
public class WelcomeScreenActivity extends AppCompatActivity implements LoginStateHolder, PermissionCallback, ProfileCallback, ResultView {

    /**
     * Created in onCreate; its firebaseAuth, googleSignInClient and callbackManager are set there,
     * and its twitterLoginButton is set in setLoadingState, before onActivityResult reads them.
     */
    public AuthManager loginHelper;
    /**
     * Both are filled only when the launching intent's extras contain a "type" key; typeData may
     * still be null if that extra is absent.
     */
    public String notificationType;
    public String notificationTypeData;

    /**
     * Set from the "name" and "status" query parameters of a deep link by handleDynamicLink's
     * success listener; they stay null when no link is found.
     */
    public String dynamicLinkName;
    public String dynamicLinkStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        Context context = getApplicationContext();

        FirebaseApp firebaseApp = FirebaseApp.c();
        firebaseApp.a();
        FirebaseInAppMessaging component = firebaseApp.d.a(FirebaseInAppMessaging.class);
        component.d = true;

        // initialize mobile ads once
        o1 mobileAdsSettingManager = o1.a();
        // The check and the set both run under the lock object b, so two callers cannot both pass
        // the d/e test. d is set before the try, so later activities skip this block even if the
        // setup below throws.
        synchronized (mobileAdsSettingManager.b) {
            if (!mobileAdsSettingManager.d && !mobileAdsSettingManager.e) {
                mobileAdsSettingManager.d = true;
                try {
                    // wc.b is created lazily and reused for the rest of the process.
                    if (wc.b == null) {
                        wc.b = new wc();
                    }
                    wc.b.a(this, null);
                    mobileAdsSettingManager.c(this);
                    mobileAdsSettingManager.c.j1(new ad());
                    mobileAdsSettingManager.c.c();
                    mobileAdsSettingManager.c.y2(null, new ObjectWrapper<>(null));
                    c3.a(this);
                    u2<Boolean> initFlag = c3.c3;
                    // A fallback n1 is stored in g_4, with a log message, only when the c3 flag
                    // lookup is false and the string from b() does not end in "0".
                    if (!g.h.b.b.h.a.b.d.c.a(initFlag).booleanValue() && !mobileAdsSettingManager.b().endsWith("0")) {
                        g.h.b.b.c.a.o3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mobileAdsSettingManager.g_4 = new n1(mobileAdsSettingManager);
                    }
                } catch (RemoteException e) {
                    // The failure is only logged; because d is already true, no second attempt is
                    // made in this process.
                    g.h.b.b.c.a.E3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // fetch remote variables
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.b settingsBuilder = new FirebaseRemoteConfigSettings.b();
        // One day is passed in seconds, 86400, to the settings builder.
        settingsBuilder.a(TimeUnit.DAYS.toSeconds(1L));
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        wb.c(remoteConfig.c, new g.h.e.k0.a(remoteConfig, configSettings));

        // read the default values from the xml resource
        Context configContext = remoteConfig.a;
        // Pairs parsed from R.xml.remote_config_defaults are collected here; onStart reads one of
        // them through getBoolean("enable_home_banner_ad").
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // The loop is a small state machine. A start tag records its name, text after a
                // key or value tag fills key or value, and an entry end tag commits the pair. For
                // example, <entry><key>enable_home_banner_ad</key><value>true</value></entry>
                // stores "enable_home_banner_ad" mapped to "true".
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry that lacks a key or a value is logged and skipped; a
                            // repeated key overwrites the earlier value because the map keeps only
                            // one.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Resetting both fields keeps a value from one entry from being paired
                            // with the key of the next.
                            key = null;
                            value = null;
                        }
                        // Every end tag clears the tag name, so whitespace text between tags is
                        // not taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                    eventType = xml.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error is only logged; pairs read before the error stay in the map and are
            // still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        ConfigContainer defaultsContainer = null;
        try {
            // The map is wrapped as a JSONObject together with ConfigContainer.f and an empty
            // array and object. If that throws, the container stays null and no defaults are
            // stored.
            defaultsContainer = new ConfigContainer(new JSONObject(defaults), ConfigContainer.f, new JSONArray(),
                    new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            wb.e(null);
        }
        if (defaultsContainer != null) {
            remoteConfig.f.c(defaultsContainer).onSuccessTask(g.h.e.k0.c.a);
        }

        // The completion listener is bound to this activity, so WelcomeLoadListener is not called
        // after the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new WelcomeLoadListener(this));

        // The same "IPO_TRACKER" preferences file is read again in isDataStale for
        // LAST_UPDATE_DATE.
        SharedPreferences prefs = context.getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);

        // subscribe topics
        FirebaseMessageReceiver.subscribeToTopic("general", false);
        // The second argument is the negation of the stored alarm preference. With nothing stored,
        // editors, anticipated and expected get false, and filed, priced and withdrawn get true;
        // "anticipated" reads the ALARM_EDITORS key.
        FirebaseMessageReceiver.subscribeToTopic("editors", !prefs.getBoolean("ALARM_EDITORS", true));
        FirebaseMessageReceiver.subscribeToTopic("anticipated", !prefs.getBoolean("ALARM_EDITORS", true));
        FirebaseMessageReceiver.subscribeToTopic("expected", !prefs.getBoolean("ALARM_EXPECTED", true));
        FirebaseMessageReceiver.subscribeToTopic("filed", !prefs.getBoolean("ALARM_FILED", false));
        FirebaseMessageReceiver.subscribeToTopic("priced", !prefs.getBoolean("ALARM_PRICED", false));
        FirebaseMessageReceiver.subscribeToTopic("withdrawn", !prefs.getBoolean("ALARM_WITHDRAWN", false));

        // attempt to connect to firebase dynamic links
        handleDynamicLink();

        // Connectivity updates are observed for this activity's lifecycle and handed to
        // WelcomeNetworkListener.
        ConnectivityLiveData networkConnectionHelper = new ConnectivityLiveData(this);
        networkConnectionHelper.observe(this, new WelcomeNetworkListener(WelcomeScreenActivity.this));

        // initialize auth: firebase, google, facebook and twitter
        loginHelper = new AuthManager(this);
        // firebaseAuth must be set here, because both the signed-in check at the end of onCreate
        // and the Google credential step in onActivityResult read it.
        loginHelper.firebaseAuth = FirebaseAuth.getInstance();

        GoogleSignInOptions defaultOptions = GoogleSignInOptions.F;
        // The default options are copied field by field below rather than changed in place; a null
        // default stops onCreate with an exception.
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.q);
        String currentClientId = defaultOptions.v;
        Account account = defaultOptions.r;
        Map<Integer, g.h.b.b.b.a.e.c.a> extensionMap = GoogleSignInOptions.J(defaultOptions.x);
        // The server client id comes from the default_web_client_id resource. The check that
        // follows rejects default options that already carry a different id.
        String serverClientId = loginHelper.context.getString(R.string.default_web_client_id);
        g.h.b.b.c.a.e(serverClientId);
        g.h.b.b.c.a.b(currentClientId == null || currentClientId.equals(serverClientId),
                "two different server client ids provided");
        // Scope B is always added. If scope E is present, D is removed, and C is added when there
        // is no account or the set is not empty.
        scopes.add(GoogleSignInOptions.B);
        if (scopes.contains(GoogleSignInOptions.E)) {
            Scope scope = GoogleSignInOptions.D;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.C);
        }
        // The rebuilt options keep the default account and the remaining default fields, and they
        // add the server client id; the resulting client is what the Google button's click
        // listener uses to build its sign-in intent.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                defaultOptions.t, defaultOptions.u, serverClientId, defaultOptions.w, extensionMap, defaultOptions.y);
        loginHelper.googleSignInClient = new GoogleSignInClient(loginHelper.context, signInOptions);
        // This manager receives the Facebook login callback registered in setLoadingState and is
        // queried first in onActivityResult.
        loginHelper.callbackManager = new CallbackManagerImpl();

        // The Twitter consumer key and secret come from string resources.
        TwitterAuthConfig twitterAuthConfig = new TwitterAuthConfig(loginHelper.context.getString(R.string.twitter_consumer_key),
                loginHelper.context.getString(R.string.twitter_consumer_secret));
        Context activityContext = loginHelper.activity;
        // A null activity on the auth manager stops onCreate here, before the Twitter
        // configuration is built.
        if (activityContext == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        TwitterConfig twitterConfig = new TwitterConfig(activityContext.getApplicationContext(), null,
                twitterAuthConfig, null, null, null);
        // The Twitter instance is created only once per process under the class lock; a later
        // onCreate keeps the first configuration.
        synchronized (Twitter.class) {
            if (Twitter.h_3 == null) {
                Twitter.h_3 = new Twitter(twitterConfig);
            }
        }

        // get notification data
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Notification data is read only when a "type" extra exists; otherwise both fields
            // stay null.
            if (bundle != null && bundle.containsKey("type")) {
                notificationType = bundle.getString("type");
                notificationTypeData = bundle.getString("typeData");
            }
        }

        // show loading ui if a user is signed in
        FirebaseAuth firebaseAuth = loginHelper.firebaseAuth;
        // With no auth instance, or with its f field null, the sign-in buttons are shown.
        // Otherwise the loading view is shown and the permission and home flow starts at once.
        if (firebaseAuth == null || firebaseAuth.f == null) {
            setLoadingState(false);
        } else {
            setLoadingState(true);
            requestBackgroundPermission();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // fetch remote ads
        if (remoteConfig.getBoolean("enable_home_banner_ad")) {
            AdView homeAdView = findViewById(R.id.adView_welcome_screen);
            if (homeAdView != null) {
                AdRequest adRequest;
                // When ConsentHelper.nonPersonalizedAds is set, the request carries the AdMob
                // extra "npa" = "1" to ask for non-personalized ads; otherwise a plain request is
                // sent.
                if (ConsentHelper.nonPersonalizedAds) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = new AdRequest(requestBuilder);
                } else {
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    adRequest = new AdRequest(requestBuilder);
                }
                homeAdView.loadAd(adRequest);
            }
        }

        // dynamic links
        handleDynamicLink();
    }

    @Override
    public void onLoginStateChanged(LoginStateHolder.LoginState loginState) {
        int ordinal = loginState.ordinal();
        // Ordinals 0 and 4 start the loading view and the permission and home flow; every other
        // state shows the sign-in buttons again.
        if (ordinal != 0 && ordinal != 4) {
            setLoadingState(false);
        } else {
            setLoadingState(true);
            requestBackgroundPermission();
        }
    }

    public final void requestBackgroundPermission() {
        PermissionDialog permissionDialog = new PermissionDialog(this);
        // The dialog is shown only when the data is stale and the PermissionDialog has a context,
        // a callback and a permission request; otherwise the flow goes straight to proceedToHome.
        if (isDataStale() && permissionDialog.context != null && permissionDialog.callback != null
                && permissionDialog.getPermissionRequest() != null) {
            PermissionCallback callback = permissionDialog.callback;
            if (callback != null) {
                if (permissionDialog.context == null) {
                    callback.onResult(PermissionCallback.PermissionResult.error);
                } else {
                    // "requested" is reported before the dialog appears. The button, cancel and
                    // dismiss listeners each hold the PermissionDialog, so the outcome goes back
                    // through its callback and, when that callback is this activity, reaches
                    // onResult.
                    callback.onResult(PermissionCallback.PermissionResult.requested);
                    AlertDialog.Builder builder = new AlertDialog.Builder(permissionDialog.context);
                    builder.setMessage("You have to allow Ipo Tracker to run in the background, else some features won't be accessed.")
                            .setPositiveButton("ALLOW", new AllowClickListener(permissionDialog))
                            .setNegativeButton("CANCEL", new CancelClickListener(permissionDialog));
                    AlertDialog dialog = builder.create();
                    dialog.setOnCancelListener(new NoopCancelListener(permissionDialog));
                    dialog.setOnDismissListener(new DeniedDismissListener(permissionDialog));
                    dialog.show();
                }
            }
        } else {
            proceedToHome();
        }
    }

    public final void proceedToHome() {
        // Stale data replaces the periodic job so it restarts now. Fresh data only schedules jobs
        // when none are enqueued or running under "ipo_data_sync", and those jobs are added with
        // KEEP.
        if (isDataStale()) {
            // immediately check for notifications
            enqueueNotificationCheck();
            // run delayed job service
            enqueueDataSyncWork(true);
        } else {
            // check for notification status every day
            Context context = getApplicationContext();
            // CANCELLED is the starting value, so having no work info, or a failed query, counts
            // as "not scheduled" and leads to enqueuing.
            State workStatus = State.CANCELLED;

            try {
                // Each get() blocks the calling thread until WorkManager answers. Only the first
                // WorkInfo's state, held in its b field, is used.
                if (((List) ((SettableFuture) WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("ipo_data_sync")).get()).size() > 0) {
                    workStatus = ((WorkInfo) ((List) ((SettableFuture) WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork("ipo_data_sync")).get())
                            .get(0)).b;
                }
            } catch (ExecutionException | InterruptedException e) {
                // On an execution error or an interrupt, the status stays CANCELLED, so both jobs
                // are enqueued below.
                e.printStackTrace();
            }
            if (workStatus != State.ENQUEUED && workStatus != State.RUNNING) {
                enqueueNotificationCheck();
                enqueueDataSyncWork(false);
            }
        }

        FirebaseUser currentUser = AuthManager.getCurrentUser();
        if (currentUser != null) {
            // A signed-in user's profile is loaded from the "users" document keyed by
            // currentUser.getUid(). A guest goes straight to the expected IPO list.
            setStatus(ProfileCallback.Status.started);
            // The profile is read from the Firestore document users/<uid>, and its completion runs
            // on the main thread in UserProfileListener.
            Task<DocumentSnapshot> profileTask = FirebaseFirestore.getInstance()
                    .collection("users")
                    .document(currentUser.getUid())
                    .get();
            UserProfileListener profileListener = new UserProfileListener(this, currentUser, this);
            ((j0<DocumentSnapshot>) profileTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, profileListener);
        } else {
            fetchExpectedIpos();
        }
    }

    public final void fetchExpectedIpos() {
        WatchlistPresenter watchlistPresenter = new WatchlistPresenter(this, this);
        // The list state is set before the request is made; the query covers the span from
        // DateUtils.getLastMonth() to DateUtils.getNextMonth() for IPOs with the expected status.
        watchlistPresenter.state = WatchlistPresenter.ListState.expectedList;
        Log.d("HomeDataFetcher", "fetchExpectedIpos from: stocks/" + MainActivity.IpoStatus.expected.name());
        watchlistPresenter.repository.getStocksByDate(watchlistPresenter, DateUtils.getLastMonth(),
                DateUtils.getNextMonth(), MainActivity.IpoStatus.expected);
    }

    public final void enqueueDataSyncWork(boolean clearPrevWork) {
        // create overwrite policy
        ExistingWorkPolicy updateOldWork = ExistingWorkPolicy.KEEP;
        // true maps to REPLACE, which restarts an existing job, and false maps to KEEP, which
        // leaves a scheduled job untouched; the periodic policy chosen below follows the same
        // mapping.
        if (clearPrevWork) updateOldWork = ExistingWorkPolicy.REPLACE;

        WorkManagerImpl workManager = WorkManagerImpl.getInstance(getApplicationContext());

        // create constraint
        Constraints.Builder builder = new Constraints.Builder();
        // The job runs only with a connected network; the other constraint flags are cleared, and
        // b exists only from API 23.
        builder.c = NetworkType.CONNECTED;
        builder.a = false;
        builder.d = false;
        builder.e = false;
        if (Build.VERSION.SDK_INT >= 23) {
            builder.b = false;
        }
        Constraints workerConstraints = new Constraints(builder);

        // worker request
        WorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(
                NotificationCheckWorker.class,
                1L,
                TimeUnit.DAYS,
                1L,
                TimeUnit.HOURS);
        requestBuilder.d.add("database_sync");
        requestBuilder.c.j = workerConstraints;

        // Linear backoff of 5 minutes makes retries wait about 5, 10, 15 minutes and so on,
        // growing by 5 minutes per attempt.
        PeriodicWorkRequest workRequest = (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder) ((PeriodicWorkRequest.Builder) requestBuilder)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5L, TimeUnit.MINUTES))
                .build();

        ExistingPeriodicWorkPolicy workPolicy = updateOldWork == ExistingWorkPolicy.KEEP ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.REPLACE;

        // The unique name "ipo_data_sync" is the same one proceedToHome queries to see whether the
        // job is already enqueued or running.
        new WorkContinuationImpl(
                workManager,
                "ipo_data_sync",
                workPolicy,
                Collections.singletonList(workRequest),
                null
        ).enqueue();
    }

    public final boolean isDataStale() {
        SharedPreferences preferences = getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
        String lastUpdateDateStr = preferences.getString("LAST_UPDATE_DATE", null);
        // A missing or empty LAST_UPDATE_DATE counts as stale.
        boolean isStale = lastUpdateDateStr == null || lastUpdateDateStr.isEmpty();

        if (!isStale) {
            // Today is formatted as yyyy-MM-dd and parsed again, so both dates go through
            // DateUtils.parseDate. If either parse returns null, the data counts as fresh.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
            Date currentDate = DateUtils.parseDate(today);
            Date lastDate = DateUtils.parseDate(lastUpdateDateStr);
            if (currentDate != null && lastDate != null) {
                long diff = currentDate.getTime() - lastDate.getTime();
                // toDays truncates. A gap of 1 day and 23 hours gives 1 and counts as fresh, while
                // a gap of exactly 2 days gives 2 and counts as stale; a last date in the future
                // gives a negative gap and also counts as fresh.
                isStale = Long.valueOf(TimeUnit.MILLISECONDS.toDays(diff)).intValue() >= 2;
            }
        }
        return isStale;
    }

    public final void enqueueNotificationCheck() {
        // The one-time check needs only a connected network, and it has no unique name, so each
        // call adds another job.
        Constraints.Builder builder = new Constraints.Builder();
        builder.c = NetworkType.CONNECTED;
        Constraints workerConstraints = new Constraints(builder);

        //worker request
        WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(NotificationCheckWorker.class);
        requestBuilder.c.j = workerConstraints;

        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) requestBuilder)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5L, TimeUnit.MINUTES)).build();
        WorkManagerImpl.getInstance(getApplicationContext()).enqueue(workRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an auth manager, none of the provider results below can be delivered, so the
        // method returns early.
        AuthManager authManager = loginHelper;
        if (authManager == null) {
            return;
        }

        // facebook
        CallbackManager callbackManager = authManager.callbackManager;
        if (callbackManager != null) {
            // The per-instance callback map is checked first; the shared static map is consulted
            // under the class lock only when no instance callback matches.
            CallbackManagerImpl.a callback = ((CallbackManagerImpl) callbackManager).a.get(requestCode);
            if (callback != null) {
                callback.a(resultCode, data);
            } else {
                Integer requestCodeKey = requestCode;
                CallbackManagerImpl.a staticCallback;
                synchronized (CallbackManagerImpl.class) {
                    staticCallback = CallbackManagerImpl.b.get(requestCodeKey);
                }
                if (staticCallback != null) {
                    staticCallback.a(resultCode, data);
                }
            }
        }

        // twitter
        TwitterLoginButton twitterButton = authManager.twitterLoginButton;
        if (twitterButton != null) {
            Objects.requireNonNull(twitterButton.getTwitterAuthClient().c);
            // 140 is the request code checked here for the Twitter authorize flow; results with
            // other codes are ignored by this block.
            if (requestCode == 140) {
                TwitterAuthClient twitterAuthClient = twitterButton.getTwitterAuthClient();
                Logger logger = Twitter.c();
                String message = "onActivityResult called with " + requestCode + " " + resultCode;
                if (logger.a(3)) {
                    Log.d("Twitter", message, null);
                }
                // The client holds the in-progress auth handler in a reference; when it is empty,
                // nothing is authorizing and the result is only logged as an error.
                if (twitterAuthClient.a_4.a.get() == null) {
                    if (Twitter.c().a(6)) {
                        Log.e("Twitter", "Authorize not in progress", null);
                    }
                } else {
                    AuthHandler authHandler = twitterAuthClient.a_4.a.get();
                    if (authHandler != null) {
                        boolean handled = false;
                        // A handler consumes the result only when its own request code matches,
                        // and it is cleared afterwards so the same result cannot be delivered
                        // twice.
                        if (authHandler.a == requestCode) {
                            Callback authCallback = authHandler.Callback;
                            if (authCallback != null) {
                                if (resultCode == RESULT_OK) {
                                    // On success, the token, secret, screen name and user id are
                                    // read from the "tk", "ts", "screen_name" and "user_id"
                                    // extras, and user id defaults to 0 when absent.
                                    String token = data.getStringExtra("tk");
                                    String tokenSecret = data.getStringExtra("ts");
                                    String screenName = data.getStringExtra("screen_name");
                                    long userId = data.getLongExtra("user_id", 0L);
                                    authCallback.d(new Result<>(new TwitterSession(
                                            new TwitterAuthToken(token, tokenSecret), userId, screenName), null));
                                } else {
                                    // A failure uses the serialized "auth_error" from the intent
                                    // when present; otherwise it uses a generic "Authorize
                                    // failed." exception.
                                    authCallback.c(data != null && data.hasExtra("auth_error")
                                            ? (TwitterAuthException) data.getSerializableExtra("auth_error")
                                            : new TwitterAuthException("Authorize failed."));
                                }
                            }
                            handled = true;
                        }
                        if (handled) {
                            twitterAuthClient.a_4.a.set(null);
                        }
                    }
                }
            }
        }

        // google sign-in request
        if (requestCode == 234) {
            GoogleSignInResult signInResult;
            // Without result data, or without an account in it, the result carries a failure
            // status: the returned status when present, otherwise Status.w.
            if (data == null) {
                signInResult = new GoogleSignInResult(null, com.google.android.gms.common.api.Status.w);
            } else {
                com.google.android.gms.common.api.Status status = (com.google.android.gms.common.api.Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (signInAccount == null) {
                    signInResult = new GoogleSignInResult(null, status == null ? com.google.android.gms.common.api.Status.w : status);
                } else {
                    signInResult = new GoogleSignInResult(signInAccount, com.google.android.gms.common.api.Status.u);
                }
            }
            GoogleSignInAccount resultAccount = signInResult.q;
            // A successful status with an account gives a completed task; anything else gives a
            // failed task built from the status.
            Task accountTask = signInResult.p.H() && resultAccount != null
                    ? wb.e(resultAccount)
                    : wb.d(g.h.b.b.c.a.A(signInResult.p));
            try {
                // getResult throws when the task failed, which is caught below. On success, the
                // account's r field is passed as the ID token to Firebase, and
                // SignInCompleteListener handles the result on this activity.
                String idToken = ((GoogleSignInAccount) accountTask.getResult(ApiException.class)).r;
                GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                authManager.firebaseAuth.d(credential).addOnCompleteListener(authManager.activity, new SignInCompleteListener(authManager));
            } catch (Exception e) {
                // Any exception here, including a failed Google result, is reported to the login
                // state holder as an error.
                authManager.loginState.onLoginStateChanged(LoginStateHolder.LoginState.error);
            }
        }
    }

    /**
     * The loading view and the sign-in buttons are exclusive: the unicorn image and loading text
     * are shown when isLoading is true, and the Facebook, Twitter, Google and skip buttons are
     * shown otherwise. Click handlers are set again on every call.
     */
    public final void setLoadingState(boolean isLoading) {
        Button googleLoginBtn = (AppCompatButton) findViewById(R.id.sign_in_button_gmail);
        Button facebookLoginBtn = (AppCompatButton) findViewById(R.id.sign_in_button_facebook);
        Button twitterLoginBtn = (AppCompatButton) findViewById(R.id.sign_in_button_twitter);
        AppCompatButton skipLoginBtn = findViewById(R.id.button_skip_login);
        ImageView unicornImgView = findViewById(R.id.imageView_unicorn);
        TextView loadingTextView = findViewById(R.id.textview_loading);

        if (unicornImgView != null) {
            unicornImgView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // The giphy drawable is loaded into the image only when the loading view is shown.
            if (isLoading) {
                g.d.a.c.d(getApplicationContext())
                        .o(R.drawable.giphy)
                        .H(unicornImgView);
            }
        }

        if (loadingTextView != null) {
            loadingTextView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        if (facebookLoginBtn != null) {
            facebookLoginBtn.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }

        if (twitterLoginBtn != null) {
            twitterLoginBtn.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }

        if (googleLoginBtn != null) {
            googleLoginBtn.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            googleLoginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthManager authManager = loginHelper;
                    GoogleSignInClient signInClient = authManager.googleSignInClient;
                    // Clicks do nothing until both the sign-in client and the auth manager's
                    // activity exist.
                    if (signInClient != null && authManager.activity != null) {
                        Context clientContext = signInClient.a_4;
                        Intent intent;
                        // The value from c() selects the intent: case 1 sets the APPAUTH_SIGN_IN
                        // action, case 2 keeps the plain intent, and any other case sets the
                        // NO_IMPL action.
                        switch (g.h.b.b.b.a.e.h.a_4[signInClient.c() - 1]) {
                            case 1: {
                                GoogleSignInOptions options = (GoogleSignInOptions) signInClient.d_4;
                                g.h.b.b.b.a.e.c.h.a.a("getFallbackSignInIntent()");
                                intent = g.h.b.b.b.a.e.c.h.a(clientContext, options);
                                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                                break;
                            }
                            case 2:
                                intent = g.h.b.b.b.a.e.c.h.a(clientContext, (GoogleSignInOptions) signInClient.d_4);
                                break;
                            default: {
                                GoogleSignInOptions options = (GoogleSignInOptions) signInClient.d_4;
                                g.h.b.b.b.a.e.c.h.a.a("getNoImplementationSignInIntent()");
                                intent = g.h.b.b.b.a.e.c.h.a(clientContext, options);
                                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                                break;
                            }
                        }
                        // 234 is the google sign-in request code handled in onActivityResult
                        authManager.activity.startActivityForResult(intent, 234);
                    }
                }
            });
        }

        if (skipLoginBtn != null) {
            skipLoginBtn.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }

        // facebook login goes through a hidden login button
        AuthManager facebookAuth = loginHelper;
        if (facebookLoginBtn != null) {
            // An offscreen Facebook LoginButton asking for "public_profile" and "email" is created
            // on every call; ProxyClickListener forwards clicks on the visible button to it.
            LoginButton facebookButton = new LoginButton(facebookAuth.activity);
            facebookButton.setPermissions("public_profile", "email");
            CallbackManager callbackManager = facebookAuth.callbackManager;
            AuthCallback facebookCallback = new AuthCallback(facebookAuth);
            LoginManager loginManager = facebookButton.getLoginManager();
            // The registration below needs the concrete CallbackManagerImpl map, so any other
            // manager type fails with a FacebookException.
            if (!(callbackManager instanceof CallbackManagerImpl)) {
                throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
            }
            CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) callbackManager;
            int loginRequestCode = ((CallbackManagerImpl.b) null).Login.c();
            r_2 loginCallback = new r_2(loginManager, facebookCallback);
            Validate.b(loginCallback, "callback");
            // The login callback is stored under the login request code in the same instance map
            // that onActivityResult checks first. Calling this method again overwrites the entry.
            callbackManagerImpl.a.put(loginRequestCode, loginCallback);
            facebookLoginBtn.setOnClickListener(new ProxyClickListener(facebookAuth, facebookButton));
        }

        AuthManager twitterAuth = loginHelper;
        if (twitterLoginBtn != null) {
            // The new TwitterLoginButton replaces any earlier one on the auth manager, and
            // onActivityResult uses that one for request code 140.
            twitterAuth.twitterLoginButton = new TwitterLoginButton(twitterAuth.activity);
            twitterAuth.twitterLoginButton.setCallback(new ProfileRequestCallback(twitterAuth));
            twitterLoginBtn.setOnClickListener(new ButtonForwardClickListener(twitterAuth));
        }

        AuthManager guestAuth = loginHelper;
        if (skipLoginBtn != null) {
            // The skip button's listener gets the shared auth manager, so a guest choice goes
            // through the same login state path as the providers.
            skipLoginBtn.setOnClickListener(new GuestClickListener(guestAuth));
        }
    }

    @Override
    public void onResult(PermissionCallback.PermissionResult permissionResult) {
        // Any result other than ordinal 0 continues to proceedToHome; ordinal 0 leaves the screen
        // waiting.
        if (permissionResult.ordinal() != 0) {
            proceedToHome();
        }
    }

    @Override
    public void setStatus(ProfileCallback.Status profileState) {
        // Any status other than ordinal 0 leads to the expected IPO list; ordinal 0 does not load
        // it.
        if (profileState.ordinal() != 0) {
            fetchExpectedIpos();
        }
    }

    public final void handleDynamicLink() {
        FirebaseDynamicLinks dynamicLinks;
        synchronized (FirebaseDynamicLinks.class) {
            FirebaseApp firebaseApp = FirebaseApp.c();
            synchronized (FirebaseDynamicLinks.class) {
                firebaseApp.a();
                // The dynamic links component is looked up from the default FirebaseApp while the
                // class lock is held.
                dynamicLinks = firebaseApp.d.a(FirebaseDynamicLinks.class);
            }
        }
        // This runs from both onCreate and onStart, so the launch intent is checked twice on first
        // start; both listeners are bound to this activity.
        dynamicLinks
                .a(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) result;
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        // A missing result, or a result without link data, leaves deepLink null,
                        // so the stored fields keep their earlier values.
                        if (pendingDynamicLinkData != null && pendingDynamicLinkData.a != null) {
                            String deepLinkStr = pendingDynamicLinkData.a.q;
                            if (deepLinkStr != null) deepLink = Uri.parse(deepLinkStr);
                        }

                        if (deepLink != null) {
                            Uri jsonUri = deepLink;
                            // For a deep link with the query "?status=priced&name=ABC",
                            // dynamicLinkStatus becomes "priced" and dynamicLinkName becomes
                            // "ABC"; a missing parameter gives null.
                            dynamicLinkStatus = jsonUri.getQueryParameter("status");
                            dynamicLinkName = jsonUri.getQueryParameter("name");
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d("WelcomeScreenActivity", "getDynamicLink onFailure ", e);
                    }
                });
    }
}
