/*
 * Runs the main screen: a toolbar, a navigation drawer whose header and menu reflect whether a
 * user is signed in, and a navigation host where fragments are shown. Extras from the launching or
 * a new Intent are copied by readIntentExtras into pending fields, and onResume later consumes at
 * most one group of them: it navigates to a fragment, opens the stock details or a web page, and
 * sometimes selects a tab one second later. Navigation requested from the drawer and from these
 * pending actions passes the same sign-in check against restrictedItemIds. Up may open the drawer
 * or rebuild the task, and Back returns to home before it closes the screen.
 */
package com.drametor.dorravex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.ActionBarOnDestinationChangedListener;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.drametor.dorravex.stocks.StockInfoActivity;
import com.drametor.dorravex.workers.FirebaseMessageReceiver;

import app.ipo.stocks.ConsentListener;
import app.ui.listener.UserInfoClickListener;
import app.auth.AuthManager;
import app.ipo.stocks.list.StockInfo;
import app.ipo.stocks.trading.AdMobConsents;
import app.trading.ConsentHelper;
import app.trading.AppUpdater;
import app.trading.ConnectivityLiveData;
import app.ui.listener.NetworkStatusListener;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import l.i.b.f_2;
import l.u.k_2$a;
import l.u.s_2;

/**
 * Main screen: hosts the navigation drawer and the navigation graph and handles the deferred
 * navigation requests coming from notifications and deep links.
 */
public class MainActivity extends AppCompatActivity {

    public final static int ZERO_VALUE = 0;

    /**
     * Shared gate for notification-driven navigation; it is static and takes the activity so
     * onResume and tab-selection callers use one rule. It returns false without navigating for a
     * negative id or a null activity, and after showing a snackbar when nobody is signed in and
     * the id is restricted. Otherwise it returns true once navigate has been called; callers use
     * that result to decide whether to schedule selectTabAfterDelay.
     */
    public static boolean navigateIfAllowed(MainActivity mainActivity, int fragmentId, Bundle bundle) {
        if (fragmentId < 0 || mainActivity == null) {
            return false;
        }

        // restrictedItemIds holds boxed Integers, so contains(fragmentId) autoboxes the int and
        // compares by value.
        if (AuthManager.getCurrentUser() == null &&
                mainActivity.restrictedItemIds.contains(fragmentId)) {
            // A duration of 0 is Snackbar.LENGTH_LONG; the "Action" button has a null listener, so
            // pressing it only dismisses the bar.
            Snackbar snackbar = Snackbar
                    .make(mainActivity.findViewById(android.R.id.content), mainActivity.getResources().getString(R.string.snackbar_restricted_navigation), 0);
            snackbar.setAction("Action", null);
            snackbar.show();
            return false;
        }
        else {
            // Call Navigation Component
            NavController navController = f_2.r(mainActivity, R.id.nav_host_fragment);
            // Both branches pass null navigation options; they differ only in whether arguments
            // reach the destination.
            if (bundle != null){
                navController.navigate(fragmentId, bundle, null);
            } else {
                navController.navigate(fragmentId, null, null);
            }

        }
        // True only means navigate was called. An id that is not in the graph makes navigate
        // throw, which every caller in onResume catches.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = f_2.r(this, R.id.nav_host_fragment);
        AppBarConfiguration appBarConfig = appBarConfiguration;
        Openable openableLayout = appBarConfig.b;
        NavDestination currentDestination = navController.getCurrentDestination();
        Set<Integer> topLevelDestinations = appBarConfig.a;
        // Each of the three branches below sets handled, and super.onSupportNavigateUp() is
        // consulted only when handled stays false.
        boolean handled;
        if (openableLayout != null && currentDestination != null
                && s_2.x(currentDestination, topLevelDestinations)) {
            // On a top level destination the Up button opens the drawer
            openableLayout.open();
            handled = true;
        } else if (navController.e() == 1) {
            // Only one destination on the back stack: walk up to the first parent that does not start
            // with the current destination and rebuild the task with a deep link to it
            NavDestination destination = navController.getCurrentDestination();
            // The climb starts at the current destination's id and moves childId to each parent in
            // turn.
            int childId = destination.r;
            NavGraph parent = destination.q;
            // Each step replaces childId with the parent's id and parent with that parent's own
            // parent. The loop stops at the first ancestor whose compared id differs from the id
            // just left, or at null once it passes the root.
            while (parent != null && parent.y == childId) {
                childId = parent.r;
                parent = parent.q;
            }
            // Every ancestor started with the current destination, so this method does not handle
            // Up and super.onSupportNavigateUp() decides.
            if (parent == null) {
                handled = false;
            } else {
                // These extras travel with the rebuilt task, so the relaunched screen still sees
                // the link that opened this one.
                Bundle deepLinkExtras = new Bundle();
                Activity hostActivity = navController.b_3;
                // Only a launching intent that carries a data URI is treated as a deep link; a
                // plain launch leaves deepLinkExtras empty.
                if (hostActivity != null && hostActivity.getIntent() != null
                        && navController.b_3.getIntent().getData() != null) {
                    deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent",
                            navController.b_3.getIntent());
                    // When the intent matches a destination in the graph, the arguments parsed
                    // from the link, merged with that destination's defaults, join the extras; no
                    // match adds nothing.
                    NavDestination.a match = navController.d.matchDeepLink(new NavDeepLinkRequest(navController.b_3.getIntent()));
                    if (match != null) {
                        deepLinkExtras.putAll(match.p.addInDefaultArgs(match.q));
                    }
                }
                Context context = navController.a_4;
                Intent intent;
                // An Activity context relaunches its own class; any other context uses the
                // package's launch intent, or an empty Intent when the package has none.
                if (context instanceof Activity) {
                    intent = new Intent(context, context.getClass());
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // NEW_TASK together with CLEAR_TASK discards the current task, so the stack built
                // below replaces it rather than sitting on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NavGraph graph = navController.d;
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                // parentId is the id of the ancestor found above, which is the destination Up
                // should lead to.
                int parentId = parent.r;
                // Breadth-first search of the parent destination in the graph
                ArrayDeque<NavDestination> deque = new ArrayDeque<>();
                deque.add(graph);
                NavDestination target = null;
                // Breadth-first search: the root graph is checked first, then its direct children,
                // then theirs. The first node with parentId stops the search, so an id that occurs
                // at several depths resolves to the shallowest one.
                while (!deque.isEmpty() && target == null) {
                    NavDestination node = deque.poll();
                    if (node.r == parentId) {
                        target = node;
                    } else if (node instanceof NavGraph) {
                        k_2$a iterator = new k_2$a((NavGraph) node);
                        while (iterator.hasNext()) {
                            deque.add(iterator.next());
                        }
                    }
                }
                // Reaching here means no node in the graph carries parentId; the exception names
                // it through getDisplayName.
                if (target == null) {
                    String displayName = NavDestination.getDisplayName(context, parentId);
                    throw new IllegalArgumentException("Navigation destination " + displayName
                            + " cannot be found in the navigation graph " + graph);
                }
                // buildDeepLinkIds gives the ids on the path from the root to the target, which
                // the relaunched controller walks to rebuild the back stack.
                intent.putExtra("android-support-nav:controller:deepLinkIds", target.buildDeepLinkIds());
                intent.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                }
                androidx.core.app.TaskStackBuilder taskStackBuilder = new androidx.core.app.TaskStackBuilder(context);
                taskStackBuilder.addNextIntent(new Intent(intent));
                // Every intent the builder holds gets the full intent as its deep-link intent
                // extra, so whichever screen is started can read the original request.
                for (int index = 0; index < taskStackBuilder.p.size(); index++) {
                    taskStackBuilder.p.get(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                }
                taskStackBuilder.startActivities();
                // The current instance is finished because the rebuilt task already holds a fresh
                // copy of this screen.
                Activity activityToFinish = navController.b_3;
                if (activityToFinish != null) {
                    activityToFinish.finish();
                }
                handled = true;
            }
        } else {
            // With more than one entry on the back stack, the controller's own navigateUp decides,
            // and it returns false when it cannot go up.
            handled = navController.navigateUp();
        }
        // super.onSupportNavigateUp() is consulted only when none of the branches above handled Up.
        return handled || super.onSupportNavigateUp();
    }


    /**
     * Back does not pop the back stack: any destination other than home is replaced by a
     * navigation to home, so a second Back from home closes the screen. A null current
     * destination, home itself, or any exception while navigating all lead to finish().
     */
    @Override
    public void onBackPressed() {
        try {
            boolean status = false;

            NavController navController = f_2.r(this, R.id.nav_host_fragment);
            NavDestination currentDestination = navController.getCurrentDestination();

            if (currentDestination != null && currentDestination.r != R.id.nav_home) {
                navController.navigate(R.id.nav_home, null,null);
                status = true;
            }

            // Close the activity when the home destination is already shown
            if (!status) {
                finish();
            }
        } catch (Exception ex) {
            finish();
        }
    }

    /**
     * Deferred navigation requests filled by readIntentExtras and cleared by onResume once acted
     * on. They form four groups: deal id and name, status, type and data, and deep-link status and
     * name.
     */
    public String pendingDealId;
    public String pendingDealName;
    public String pendingDeeplinkStatus;
    public String pendingDeeplinkName;
    public String pendingStatus;
    public String pendingType;
    public String pendingTypeData;
    
    /**
     * Constant names are used by valueOf and name(), so status strings from notifications must
     * match them exactly, case included; for example "priced" parses, while "Priced" throws
     * IllegalArgumentException.
     */
    public enum IpoStatus {
        expected, filed, priced, withdrawn, watchlist, watched, trending, joker, joker2
    }
    // The list of Navigation fragment item IDs that will be restricted for anonymous (not sign in) users.
    public List<Integer> restrictedItemIds = Arrays.asList(
            R.id.nav_watchlist,
            R.id.nav_search,
            R.id.nav_alarms,
            R.id.nav_top_performers,
            R.id.nav_trending,
            R.id.nav_anticipated,
            R.id.nav_performance_tracker,
            R.id.nav_performance_tracker_sectors,
            R.id.nav_performance_tracker_industries,
            R.id.nav_performance_tracker_countries,
            R.id.nav_etfs,
            R.id.nav_brokers,
            R.id.nav_emulator,
            R.id.nav_learning,
            R.id.nav_feedback);

    /**
     * Built in onCreate and read by onSupportNavigateUp, so it is null until onCreate has run.
     */
    public AppBarConfiguration appBarConfiguration;
    
    /**
     * Filled from the launching Intent's extras in onCreate; they stay null when no extras were
     * given.
     */
    public List<StockInfo> pricedList;
    public List<StockInfo> expectedList;
    public List<StockInfo> filedList;
    
    /**
     * Sets up the user header and the menu options according to the signed in user, the consent,
     * the navigation drawer and reads the extras of the launching Intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the content view must be set before any findViewById below, and the
        // drawer configuration must exist before the listeners that use it are attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // MainActivity toolbar
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        // Get current user for this applications authentication if exists
        FirebaseUser currentUser = AuthManager.getCurrentUser();

        // Refresh the menu options based on the signed in user.
        NavigationView navigationView_main = findViewById(R.id.nav_view);
        if (navigationView_main != null) {
            View headerView = navigationView_main.v.q.getChildAt(0);
            Menu menu = navigationView_main.getMenu();

            if (headerView != null) {
                ImageView user_photo = headerView.findViewById(R.id.imageView_user_photo);
                TextView user_name = headerView.findViewById(R.id.textView_user_name);
                TextView user_mail = headerView.findViewById(R.id.textView_user_mail);
                LinearLayout user_info_frame = headerView.findViewById(R.id.linearLayout_user_info);

                // The header is only updated when all three user views exist. A signed-out user
                // sees them hidden and the restricted menu entries greyed.
                if (user_photo != null && user_name != null && user_mail != null) {
                    if (currentUser == null) { //user is not connected
                        user_photo.setVisibility(View.GONE);
                        user_name.setVisibility(View.GONE);
                        user_mail.setVisibility(View.GONE);

                        // Change the apps main menu item.
                        updateMenuAuthState(menu, false);
                    } else {
                        user_photo.setVisibility(View.VISIBLE);
                        user_name.setVisibility(View.VISIBLE);
                        user_mail.setVisibility(View.VISIBLE);

                        // Change the apps main menu item.
                        updateMenuAuthState(menu, true);

                        user_name.setText(currentUser.getDisplayName());
                        user_mail.setText(currentUser.getEmail());
                        // A photo URL that is null or has an empty string form hides the photo
                        // view instead of loading it.
                        if (currentUser.getPhotoUrl() != null &&
                            !currentUser.getPhotoUrl()
                                    .toString()
                                    .isEmpty()) {
                            String imageUri = currentUser.getPhotoUrl().toString();
                            g.d.a.c.d(this.getApplicationContext())
                                    .q(imageUri)
                                    .c()
                                    .H(user_photo);
                        } else {
                            user_photo.setVisibility(View.GONE);
                        }
                        // The header click listener is attached only for a signed-in user.
                        user_info_frame.setOnClickListener(new UserInfoClickListener(this));
                    }
                }
            }
        }

        // Consent gathering starts on every onCreate, so a recreated screen asks again.
        final AdMobConsents consentManager = new AdMobConsents(this);
        consentManager.gatherConsent(this, new ConsentListener(this));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing in each menu ID as a set of Ids because each menu should be considered as top level destinations
        AppBarConfiguration.b topLevelDestinationsBuilder =
                new AppBarConfiguration.b(
                        R.id.nav_home,
                        R.id.nav_news,
                        R.id.nav_watchlist,
                        R.id.nav_search,
                        R.id.nav_alarms,
                        R.id.nav_ipo_calendar,
                        R.id.nav_ipo_latest_upcoming,
                        R.id.nav_top_performers,
                        R.id.nav_trending,
                        R.id.nav_anticipated,
                        R.id.nav_performance_tracker_sectors,
                        R.id.nav_performance_tracker_industries,
                        R.id.nav_performance_tracker_countries,
                        R.id.nav_etfs,
                        R.id.nav_brokers,
                        R.id.nav_learning,
                        R.id.nav_policy,
                        R.id.nav_feedback
                );
        topLevelDestinationsBuilder.b = drawer;
        appBarConfiguration = new AppBarConfiguration(topLevelDestinationsBuilder.a, drawer, null, null);

        NavController navController = f_2.r(this, R.id.nav_host_fragment);
        // The navigation is managed by the Navigation Engine
        AppBarConfiguration appBarConfig = appBarConfiguration;
        // Keep the action bar title and Up button in sync with the navigation graph
        navController.addOnDestinationChangedListener(new ActionBarOnDestinationChangedListener(this, appBarConfig));
        // Keep the navigation view in sync with the navigation controller
        navigationView.setNavigationItemSelectedListener(new l.u.w.d(navController, navigationView));
        // The destination listener holds the navigation view only weakly, so the controller keeps
        // no strong reference to the view after it is destroyed.
        WeakReference<NavigationView> navigationViewWeakReference = new WeakReference<NavigationView>(navigationView);
        // Update the checked menu item when the destination changes
        navController.addOnDestinationChangedListener(new l.u.w.e(navigationViewWeakReference, navController));
        // This anonymous listener is attached last; since setNavigationItemSelectedListener keeps
        // a single listener, it is the one that handles drawer item taps.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int fragmentId = item.getItemId();

                // We don't allow anonymous users to use some of the App features
                if (AuthManager.getCurrentUser() == null &&
                    restrictedItemIds.contains(fragmentId)) {
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), getResources().getString(R.string.snackbar_restricted_navigation), 0);
                    snackbar.setAction("Action", null);
                    snackbar.show();
                    drawer.closeDrawer(Gravity.START);
                    // Returning false leaves the tapped item unselected; the drawer is closed so
                    // the snackbar is visible.
                    return false;
                }

                // Whether or not a user is signed in, the welcome screen is started and this
                // activity finishes; only a signed-in user is signed out first.
                if (fragmentId == R.id.nav_logout) {
                    // Logout from App.
                    if (AuthManager.getCurrentUser() != null) {
                        // Log current user out!
                        g.h.e.d0.f0.h.Z(getApplicationContext(), false);
                        AuthManager.signOut();
                        Intent open_login_activity = new Intent(getApplicationContext(), WelcomeScreenActivity.class);
                        startActivity(open_login_activity);
                        finish();
                    } else {
                        // Case for not signed in user, open welcome activity.
                        g.h.e.d0.f0.h.Z(getApplicationContext(), true);
                        Intent open_login_activity = new Intent(getApplicationContext(), WelcomeScreenActivity.class);
                        startActivity(open_login_activity);
                        finish();
                    }
                }

                // The performance tracker entry works as a toggle: the visibility of the sectors
                // item decides the new visibility of all three sub-items, and the drawer stays
                // open so they can be picked.
                if (fragmentId == R.id.nav_performance_tracker) {
                    // Hide and show sub-menu options
                    NavigationView navigationView_main =
                        findViewById(R.id.nav_view);

                    Menu menu = navigationView_main.getMenu();
                    // For example, a hidden sectors item makes all three sub-items visible, and a
                    // second tap hides them again.
                    boolean isVisibleMenuItem = menu.findItem(R.id.nav_performance_tracker_sectors).isVisible();
                    // Show/hide submenu
                    menu.findItem(R.id.nav_performance_tracker_sectors).setVisible(!isVisibleMenuItem);
                    menu.findItem(R.id.nav_performance_tracker_industries).setVisible(!isVisibleMenuItem);
                    menu.findItem(R.id.nav_performance_tracker_countries).setVisible(!isVisibleMenuItem);

                    return true;
                }

                s_2.A(item, navController);

                drawer.closeDrawer(Gravity.START);
                return true;
            }
        });

        // Watch connectivity: a lost network shows a snackbar, a regained one recreates this screen
        new ConnectivityLiveData(this).observe(this, new NetworkStatusListener(this));

        // Lets read additional parameters
        readIntentExtras(getIntent());

        // The casts are unchecked. A value that is not a List throws ClassCastException, which is
        // swallowed, so that list and any list read after it stay null.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Prepare stock lists
                pricedList = (List<StockInfo>)bundle.getSerializable("priced_list");
                expectedList = (List<StockInfo>)bundle.getSerializable("expected_list");
                filedList = (List<StockInfo>)bundle.getSerializable("filed_list");
            }
        }
        catch (Exception ex) {
            // Nothing to do
        }
    }

    /**
     * Runs each time the screen comes to the foreground, and it is where the pending requests from
     * readIntentExtras are acted on. Only the first non-empty group among deal id, status, type
     * and deep link is handled per call, and each handled group is cleared even when its handling
     * throws.
     */
    @Override
    public void onResume() {
        super.onResume();

        // These flags are instance fields, so consent and update checks run once per activity
        // instance and again after the activity is recreated.
        if (!analyticsStarted) {
            new ConsentHelper(this).requestConsent(null);
            analyticsStarted = true;
        }

        if (!secondaryStartupDone) {
            // Check for updates
            new AppUpdater(this);
            secondaryStartupDone = true;
        }

        // Reset the flag of the Firebase component
        FirebaseApp firebaseApp = FirebaseApp.c();
        firebaseApp.a();
        FirebaseInAppMessaging firebaseComponent = firebaseApp.d.a(FirebaseInAppMessaging.class);
        // A missing in-app messaging component throws NullPointerException here; this is outside
        // any try block and would stop onResume.
        Objects.requireNonNull(firebaseComponent);
        firebaseComponent.d = false;

        // Report ready state
        FirebaseAnalytics.getInstance(this).logEvent("ipo_main_activity_ready", null);

        // Do deferred actions.

        if (pendingDealId != null && !pendingDealId.isEmpty()) {
            try {
                // contains checks anywhere in the id, not only at the start. For example, "x-12"
                // opens the watched deals and may select the tab named by pendingDealName, while
                // "4512" opens the stock details, titled "SPAC" when no name was given.
                if (pendingDealId.contains("x-")) {
                    IpoStatus ipoStatus = IpoStatus.watched;
                    int fragmentId = getFragmentIdFromStatus(ipoStatus);
                    Bundle bundle = new Bundle();
                    bundle.putString("notification_status", ipoStatus.name());
                    boolean navigated = navigateIfAllowed(this, fragmentId, bundle);
                    if (navigated && pendingDealName != null && !pendingDealName.isEmpty()) {
                        selectTabAfterDelay(this, pendingDealName, R.id.view_pager_anticipated, R.id.tabs_anticipated);
                    }
                } else {
                    if (pendingDealName != null && !pendingDealName.isEmpty()) {
                        openStockInfoByDealId(pendingDealId, pendingDealName);
                    } else {
                        openStockInfoByDealId(pendingDealId, "SPAC");
                    }
                }
            } catch (Exception e) {
                // Nothing to do
            }
            // Cleared after the try so that a failed open does not repeat on the next resume.
            pendingDealId = null;
            pendingDealName = null;
        }
        else if (pendingStatus != null && !pendingStatus.isEmpty()) {
            try {
                // valueOf throws for a string that is not a constant name; the catch turns that
                // into a silent skip.
                IpoStatus ipoStatus = IpoStatus.valueOf(pendingStatus);
                int fragmentId = getFragmentIdFromStatus(ipoStatus);
                Bundle bundle = new Bundle();
                bundle.putString("notification_status", pendingStatus);
                navigateIfAllowed(this, fragmentId, bundle);
            } catch (Exception e) {
                // Nothing to do
            }
            pendingStatus = null;
        }
        else if (pendingType != null && !pendingType.isEmpty()) {
            try {
                // valueOf throws for an unknown type string, so the null check after it never sees
                // null.
                FirebaseMessageReceiver.ContentType type = FirebaseMessageReceiver.ContentType.valueOf(pendingType);

                if (type != null) {
                    String typeData = pendingTypeData;

                    // The switch is on the constant's position in its enum: positions 0, 1, 2 and
                    // 4 are handled, and 3 or any later position does nothing.
                    switch (type.ordinal()) {
                        case 0:
                            // Open the given web page
                            if (typeData != null && !typeData.isEmpty()) {
                                Intent intent = new Intent(getApplicationContext(), WebBrowserActivity.class);
                                intent.putExtra("url", typeData.trim());
                                // The fields are cleared before startActivity, and cleared again
                                // after the switch in every case.
                                pendingType = null;
                                pendingTypeData = null;
                                startActivity(intent);
                            }
                            break;
                        case 1:
                            // Open the stock details of the given deal id
                            pendingType = null;
                            pendingTypeData = null;
                            openStockInfoByDealId(typeData, "IPO Info");
                            break;
                        case 2: {
                            // Open the tab of the given name among the watched deals
                            IpoStatus ipoStatus = IpoStatus.watched;
                            int fragmentId = getFragmentIdFromStatus(ipoStatus);
                            Bundle bundle = new Bundle();
                            bundle.putString("notification_status", ipoStatus.name());
                            boolean navigated = navigateIfAllowed(this, fragmentId, bundle);
                            if (navigated && typeData != null && !typeData.isEmpty()) {
                                selectTabAfterDelay(this, typeData, R.id.view_pager_anticipated, R.id.tabs_anticipated);
                            }
                            break;
                        }
                        case 4: {
                            // Open the fragment of the given IPO status
                            IpoStatus ipoStatus = IpoStatus.valueOf(typeData);
                            int fragmentId = getFragmentIdFromStatus(ipoStatus);
                            Bundle bundle = new Bundle();
                            bundle.putString("notification_status", typeData);
                            navigateIfAllowed(this, fragmentId, bundle);
                            break;
                        }
                        default:
                            // Nothing to do!
                            break;
                    }
                }
            } catch (Exception e) {
                // Nothing to do
            }
            pendingType = null;
            pendingTypeData = null;
        }
        else if (pendingDeeplinkStatus != null && !pendingDeeplinkStatus.isEmpty()) {
            try {
                IpoStatus watchedStatus = IpoStatus.watched;
                // Only the watched status with a non-null name goes to the watched deals; any
                // other status, or a missing name, falls back to opening the stock details by
                // name.
                if (pendingDeeplinkName != null &&
                    pendingDeeplinkStatus.equals(watchedStatus.name())) {
                    // Navigate to the watched deals and select the tab of the given name after a delay,
                    // once the tabs have been added.
                    String name = pendingDeeplinkName;
                    int fragmentId = getFragmentIdFromStatus(watchedStatus);
                    // When navigation is refused, the fields are cleared and onResume returns at
                    // once; no other deferred group is handled on this call anyway.
                    boolean navigated = navigateIfAllowed(this, fragmentId, null);
                    if (!navigated) {
                        pendingDeeplinkStatus = null;
                        pendingDeeplinkName = null;
                        return;
                    }

                    selectTabAfterDelay(this, name, R.id.view_pager_anticipated, R.id.tabs_anticipated);
                } else {
                    // Fall back and just display the stock details...
                    openStockInfoByName(pendingDeeplinkName, pendingDeeplinkStatus);
                }
            } catch (Exception e) {
                // Nothing to do
            }
            // Cleared whether the navigation, the tab selection or the fallback ran or threw.
            pendingDeeplinkStatus = null;
            pendingDeeplinkName = null;
        }
    }

    /**
     * Both flags start false and are set to true in onResume after their one-time work has run.
     */
    public boolean analyticsStarted = false;
    public boolean secondaryStartupDone = false;

    /**
     * Extract the IPO status and/or dealId parameters passed into the MainActivity Intent
     * from an notification payload.
     */
    public final void readIntentExtras(Intent intent) {
        // Only the first matching group of keys is read, in the order deal, status, type, deep
        // link. For example, extras holding both "notification_status" and "type" set only
        // pendingStatus, and fields already pending from an earlier intent are left as they were.
        if (intent == null) {
            return;
        }
        Bundle b = intent.getExtras();
        if (b == null) {
            return;
        }

        // The deal and deep-link groups need both keys present; "typeData" is optional and becomes
        // null when absent.
        if (b.containsKey("spac_tracker_deal_id") && b.containsKey("spac_tracker_name")) {
            pendingDealId = b.getString("spac_tracker_deal_id");
            pendingDealName = b.getString("spac_tracker_name");
        } else if (b.containsKey("notification_status")) {
            pendingStatus = b.getString("notification_status");
        } else if (b.containsKey("type")) {
            pendingType = b.getString("type");
            pendingTypeData = b.getString("typeData");
        } else if (b.containsKey("deeplink_status") && b.containsKey("deeplink_name")) {
            pendingDeeplinkStatus = b.getString("deeplink_status");
            pendingDeeplinkName = b.getString("deeplink_name");
        }
    }

    /**
     * Maps a status to the drawer destination that lists it. Expected, filed, priced and withdrawn
     * share the calendar; trending, joker and joker2 hit no case, so they log an error and return
     * home. A null status throws NullPointerException in the switch.
     */
    public static int getFragmentIdFromStatus(IpoStatus status) {
        switch (status) {
            case expected:
            case filed:
            case priced:
            case withdrawn:
                return R.id.nav_ipo_calendar;
            case watchlist:
                return R.id.nav_watchlist;
            case watched:
                return R.id.nav_anticipated;
        }
        Log.e("Main activity", "getFragmentIdFromStatus Unknown fragment and status");
        return R.id.nav_home;
    }

    /**
     * Selects a tab after one second, giving the destination just navigated to time to create its
     * ViewPager and tabs. The delay is posted on the calling thread's looper, and nothing happens
     * on a thread that has none.
     */
    public static void selectTabAfterDelay(MainActivity activity, final String name, final int viewPagerId, final int tabLayoutId) {
        if (activity == null) {
            return;
        }

        Looper looper = Looper.myLooper();
        if (looper == null) {
            return;
        }

        Handler mainHandler = new Handler(looper);
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // Both views are looked up only when the delayed task runs; a missing ViewPager, a
                // missing TabLayout, a null name or no matching tab leaves the current page as it
                // is.
                ViewPager viewPager = activity.findViewById(viewPagerId);
                if (viewPager == null) {
                    return;
                }

                TabLayout tabLayout = activity.findViewById(tabLayoutId);

                // Find desired index...
                int tabIndex = -1;
                if (tabLayout != null && name != null) {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        // Matching is case-insensitive and by containment after trimming, and the
                        // first hit wins. For example, name " alpha " picks a tab reading "Alpha
                        // Holdings" at index 2 even if a later tab reads "Alpha". The tab value is
                        // converted with String.valueOf, so a null value becomes the text "null".
                        if (tab != null &&
                                String.valueOf(tab.b).toLowerCase().trim().contains(name.toLowerCase().trim())) {
                            tabIndex = i;
                            break;
                        }
                    }
                }

                if (tabIndex < 0) {
                    return;
                }

                viewPager.setCurrentItem(tabIndex, true);
            }
        };
        // The 1000 ms delay is fixed; if the tabs are not yet in place by then, no tab is
        // selected.
        mainHandler.postDelayed(myRunnable, 1000);
    }

    /**
     * These overrides only delegate to the superclass. The pending fields and startup flags are
     * not saved; a recreated instance resets the flags and re-reads the pending fields from
     * getIntent() in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * super.onNewIntent does not replace getIntent(), so only the pending fields take the new
     * extras. The stock lists keep the values read in onCreate, and the new request is acted on in
     * the onResume that follows.
     */
    @Override
    public void onNewIntent (android.content.Intent intent) {
        super.onNewIntent(intent);

        // Save any extras
        readIntentExtras(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    /**
     * Called from onCreate with the signed-in state. Each restricted title is wrapped in a
     * full-length colour span, white for a user and grey otherwise, and the logout entry shows
     * logout text and icon for a user and login otherwise.
     */
    public final void updateMenuAuthState(Menu menu, boolean hasUser) {
        /*
         * Grey out the features restricted for non signed-in users
         */
        for (Integer id : restrictedItemIds) {
            MenuItem item = menu.findItem(id);
            String title = item.getTitle().toString();
            SpannableString s = new SpannableString(title);
            // A new span is applied on each call, so running this again repaints the titles in the
            // current state's colour.
            s.setSpan(new ForegroundColorSpan(hasUser ? Color.WHITE : Color.GRAY), 0, s.length(), 0);
            item.setTitle(s);
        }

        // Replace the Navigation Item with Login or logout based on the user state.
        int text = hasUser ? R.string.menu_logout : R.string.menu_login;
        int icon = hasUser ? R.drawable.ic_action_logout : R.drawable.ic_action_login;
        menu.findItem(R.id.nav_logout).setTitle(getApplicationContext().getString(text));
        menu.findItem(R.id.nav_logout).setIcon(icon);
    }

    /**
     * Open the stock details activity for the given stock name and status
     */
    public final void openStockInfoByName(String stockInfoName, String status) {
        // Needs a signed-in user; otherwise a long snackbar is shown and nothing starts. The stock
        // details screen receives the name and the status as the "name" and "status" extras.
        if (AuthManager.getCurrentUser() == null) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), "Sign in to access IPO details", 0);
            snackbar.setAction("Action", null);
            snackbar.show();
            return;
        }

        Intent open_StockInfoActivity = new Intent(getApplicationContext(), StockInfoActivity.class);
        open_StockInfoActivity.putExtra("name", stockInfoName);
        open_StockInfoActivity.putExtra("status", status);
        startActivity(open_StockInfoActivity);
    }

    /**
     * Same sign-in rule as openStockInfoByName, but the deal id is passed as the "dealId" extra
     * instead of a status.
     */
    public final void openStockInfoByDealId(String dealId, String stockInfoName) {
        if (AuthManager.getCurrentUser() == null) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), "Sign in to access IPO details", 0);
            snackbar.setAction("Action", null);
            snackbar.show();
            return;
        }

        Intent open_StockInfoActivity = new Intent(getApplicationContext(), StockInfoActivity.class);
        open_StockInfoActivity.putExtra("name", stockInfoName);
        open_StockInfoActivity.putExtra("dealId", dealId);
        startActivity(open_StockInfoActivity);
    }
}
