/*
 * Runs the "more" tab of a stock's detail screen: it walks the research-link sites one at a time
 * to fill in missing URLs, saves each found URL to Firestore, then shows an icon for every site
 * that has a URL. brokerIndex is the shared cursor. loadNextBroker advances it and, for a site
 * lacking a URL, starts a FetchTask with a QuoteUrlBuilder holding this controller as its
 * BrokerCallback. saveBrokerLink records the result and calls loadNextBroker again. Past the last
 * site, populateLinks drops the spinner and sets up the link icons, the companion-app rows and the
 * Nasdaq and Google buttons.
 */
package app.stock.details;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drametor.dorravex.R;

import app.data.firestore.TaggedVoidCallback;
import app.ipo.stocks.list.StockInfo;
import app.research.ResearchLink;
import app.trading.FetchTask;
import app.trading.QuoteUrlBuilder;
import app.trading.callback.BrokerCallback;
import g.h.b.b.m.j0;

import java.util.HashMap;
import java.util.Map;

public class MoreTabsController implements BrokerCallback {

    /**
     * Not final, and the click listeners read it when tapped, so they use whatever stock is set at
     * that moment rather than the one at setup.
     */
    public StockInfo stock;
    public final View rootView;
    public final Activity activity;

    public MoreTabsController(Activity activity, View rootView, StockInfo stock) {
        this.activity = activity;
        this.rootView = rootView;
        this.stock = stock;
    }

    /**
     * Exactly one of spinner and link list is visible: loading shows the spinner and hides the
     * list, otherwise the reverse.
     */
    public final void setLoading(boolean isLoading) {
        ProgressBar progressBarLoading = rootView.findViewById(R.id.progressBar_more);
        ScrollView scrollViewLinks = rootView.findViewById(R.id.scrollView_more);
        progressBarLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        scrollViewLinks.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * Cursor into ResearchLink.Site.values(); -1 means the walk hasn't started. It is never reset
     * in this class, so once it is past the end, later loadNextBroker calls go straight to
     * populateLinks.
     */
    public int brokerIndex = -1;
    @Override
    public void saveBrokerLink(ResearchLink link, boolean isFound, final String urlLink) {
        if(link != null) {
            if (isFound) {
                link.setUrl(stock, urlLink);
                if (stock != null) {
                    String field;
                    // Each persisted site has its own document field; a site with no field here is
                    // not saved.
                    switch (link.site){
                    case robinhood:
                        field = "robinhoodLink";
                        break;
                    case etoro:
                        field = "etoroLink";
                        break;
                    case webull:
                        field = "webullLink";
                        break;
                    case investing:
                        field = "investingLink";
                        break;
                    case fidelity:
                        field = "fidelityLink";
                        break;
                    case ameritrade:
                        field = "ameritradeLink";
                        break;
                    // The found URL was already set on the link above, only the save is skipped;
                    // the return avoids a second loadNextBroker call at the end.
                    default:
                        loadNextBroker();
                        return;
                    }
                    final Map<String, Object> mapToSave = new HashMap<>();
                    mapToSave.put(field, urlLink);
                    // The document is the stock's name inside the collection stocks/<status>/all,
                    // e.g. status "upcoming" and name "Acme" give stocks/upcoming/all/Acme. update
                    // changes only this one field and fails if the document does not exist.
                    Task<Void> saveTask = FirebaseFirestore.getInstance()
                            .collection(new StringBuilder("stocks/").append(stock.status).append("/all").toString())
                            .document(stock.name)
                            .update(mapToSave);
                    j0<Void> saveResult = (j0<Void>) saveTask;
                    // The save completes asynchronously and reports on the main thread with the
                    // field and URL, so the walk continues without waiting for Firestore.
                    saveResult.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TaggedVoidCallback( field, urlLink));
                }
            } else {
                link.setUrl(stock, null);
            }
        }
        // One call per saveBrokerLink keeps the walk moving exactly one site per result.
        loadNextBroker();
    }

    /**
     * Moves to the next site. A site that already has a URL is skipped by recursing, so the depth
     * is bounded by the number of sites. Past the last site, on a site missing from sites, or on
     * any exception, the walk ends with populateLinks.
     */
    public final void loadNextBroker(){
        // Pre-increment: from -1 the first call looks at index 0, and with N sites the call that
        // raises the index to N ends the walk.
        this.brokerIndex++;
        if(brokerIndex < 0 || brokerIndex >= ResearchLink.Site.values().length){
            populateLinks();
        }else{
            try{
                ResearchLink link = ResearchLink.sites.get( ResearchLink.Site.values()[ brokerIndex ] );
                if( link != null ) {
                    String urlLink = link.urlFor( this.stock );
                    if (StockInfo.isMissing(urlLink)) {
                        QuoteUrlBuilder builder = new QuoteUrlBuilder( activity, this );
                        StockInfo tempStock = this.stock;
                        // A fetch needs a symbol; without a stock or symbol the site is reported
                        // not found at once, which advances the walk synchronously on this thread.
                        if( tempStock != null && !StockInfo.isMissing( tempStock.getSymbol() ) ) {
                            // The lookup runs on its own thread so it doesn't block the caller;
                            // the walk resumes when saveBrokerLink is called with its result.
                            new Thread( new FetchTask( builder, link, tempStock ) ).start();
                        }else{
                            ((MoreTabsController) builder.provider).saveBrokerLink( link, false, null );
                        }
                    } else {
                        // The site already has a URL, so no fetch is needed and the next index is
                        // tried immediately.
                        loadNextBroker();
                    }
                    // Returning here leaves the populateLinks call below for the ending cases
                    // only, since the walk continues through saveBrokerLink or the recursive call.
                    return;
                }
            }catch(Exception e){}
            populateLinks();
        }
    }

    /**
     * Hides the spinner and rebuilds every row of the tab from the current stock; calling it again
     * recomputes each view's visibility and listener.
     */
    public final void populateLinks() {
        setLoading(false);
        if (activity != null && stock != null) {
            ResearchLink.Site[] all = ResearchLink.Site.values();
            // Views are looked up in the activity by each site's title and image ids; a site whose
            // views aren't in the layout is left untouched.
            for(int k = 0; k<all.length; k++) {
                ResearchLink link = ResearchLink.sites.get(all[k]);
                if (link != null) {
                    TextView linkTextView = activity.findViewById(link.titleId);
                    ImageView linkImageView = activity.findViewById(link.imageId);
                    if (linkImageView != null && linkTextView != null) {
                        final String urlLink = link.urlFor(stock);
                        // Title and icon show only for a site with a URL. The tap handler captures
                        // the URL here, so a URL found later needs another populateLinks call.
                        if (StockInfo.isMissing(urlLink)) {
                            linkTextView.setVisibility(View.GONE);
                            linkImageView.setVisibility(View.GONE);
                        } else {
                            linkTextView.setVisibility(View.VISIBLE);
                            linkImageView.setVisibility(View.VISIBLE);
                            linkImageView.setOnClickListener( new LinkClickListener( this, urlLink ));
                        }
                    }
                }
            }
        }
        //Spac tracker
        TextView textViewSpacTracker = activity.findViewById( R.id.textView_more_spac_tracker_title );
        ImageView imageViewSpacTracker = rootView.findViewById( R.id.imageView_more_spac_tracker );
        if( textViewSpacTracker != null && imageViewSpacTracker != null) {
            // The tracker row shows only for a SPAC, and its icon gets a RefreshClickListener
            // bound to this controller.
            if (stock == null || !stock.isSpac()) {
                textViewSpacTracker.setVisibility(View.GONE);
                imageViewSpacTracker.setVisibility(View.GONE);
            } else {
                textViewSpacTracker.setVisibility(View.VISIBLE);
                imageViewSpacTracker.setVisibility(View.VISIBLE);
                imageViewSpacTracker.setOnClickListener( new RefreshClickListener( this ));
            }
        }
        LinearLayout playStoreSpacTracker = rootView.findViewById( R.id.linearLayout_spac_tracker_playstore );
        if( playStoreSpacTracker != null ) {
            if( stock != null && stock.isSpac() ) {
                PackageManager manager = activity.getPackageManager();
                boolean isInstalled = false;
                // getPackageInfo throws NameNotFoundException when the package isn't installed,
                // which is the only way isInstalled stays false.
                try {
                    manager.getPackageInfo("com.drametor.spactracker", PackageManager.GET_ACTIVITIES);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if(!isInstalled) {
                    playStoreSpacTracker.setVisibility( View.VISIBLE );
                    TextView textView = rootView.findViewById( R.id.textView_spac_tracker_playstore );
                    String link = "<a href=\"https://play.google.com/store/apps/details?id=com.drametor.spactracker\">Find on Play Store</a>";
                    // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod
                    // makes that span respond to taps so it opens the store page.
                    textView.setText(Html.fromHtml(link));
                    textView.setMovementMethod( LinkMovementMethod.getInstance() );
                } else {
                    playStoreSpacTracker.setVisibility(View.GONE);
                }
            } else {
                playStoreSpacTracker.setVisibility(View.GONE);
            }
        }

        // IPO investing calendar googleplay
        LinearLayout investingPlayStore = rootView.findViewById( R.id.linearLayout_more_investing_playstore);
        if( investingPlayStore != null ){
            // This prompt depends on the stock having a lockup period, not on SPAC status, and
            // shows only when that app isn't installed.
            if( stock != null && !StockInfo.isMissing(stock.lockupPeriod) ) {
                PackageManager manager = activity.getPackageManager();
                boolean isPackageInstalled = false;
                try{
                    manager.getPackageInfo("com.fusionmedia.investing", PackageManager.GET_ACTIVITIES);
                    isPackageInstalled = true;
                }catch( PackageManager.NameNotFoundException e ){}
                if(!isPackageInstalled) {
                    investingPlayStore.setVisibility(View.VISIBLE);
                    TextView textView = rootView.findViewById( R.id.textView_more_investing_playstore );
                    String link = "<a href=\"https://play.google.com/store/apps/details?id=com.fusionmedia.investing&hl=fr\">Find on Play Store</a>";
                    textView.setText( Html.fromHtml(link) );
                    textView.setMovementMethod( LinkMovementMethod.getInstance() );
                }else{
                    investingPlayStore.setVisibility(View.GONE);
                }
            } else {
                investingPlayStore.setVisibility(View.GONE);
            }
        }
        //nasdaq
        ImageView img = rootView.findViewById( R.id.imageView_more_Nasdaq );
        // The Nasdaq and Google buttons need only their views to exist; their listeners build the
        // URL from owner.stock when tapped.
        if( img != null ) {
            img.setVisibility( View.VISIBLE );
            img.setOnClickListener( new NasdaqLinkListener( this ) );
        }
        img = rootView.findViewById( R.id.imageView_more_google );
        if( img != null ) {
            img.setVisibility( View.VISIBLE );
            img.setOnClickListener( new GoogleSearchListener( this ) );
        }
    }

    /**
     * Static with an explicit controller so the listeners can pass their owner. Null or empty URLs
     * do nothing, and any failure to start a viewer, such as no app handling the URI, is
     * swallowed.
     */
    public static void openUrl(MoreTabsController self, String urlLink) {
        if(urlLink != null && !urlLink.isEmpty()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLink));
                Activity activity = self.activity;
                activity.startActivity(intent);
            }catch (Exception e){}
        }
    }

    /**
     * Starts the tracker app with a CIK and name as extras when it is installed, otherwise opens
     * its store listing. Both intents carry FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * starting an activity from a Context that isn't an Activity.
     */
    public static void openSpacTracker( Context activity, String templateCik, String templateName ){
        PackageManager manager = activity.getPackageManager();
        Intent launchIntent = manager.getLaunchIntentForPackage( "com.drametor.spactracker" );
        // getLaunchIntentForPackage returns null when no launchable package by that name is
        // installed, so this null check is the install test.
        if( launchIntent != null ) {
            Intent intent = new Intent( Intent.ACTION_MAIN, null );
            intent.addCategory( Intent.CATEGORY_LAUNCHER );
            // The explicit component targets the app's MainActivity directly instead of using the
            // launch intent's component.
            intent.setComponent( new ComponentName( "com.drametor.spactracker", "com.drametor.spactracker.MainActivity" ) );
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            intent.putExtra( "ipo_tracker_cik", templateCik );
            intent.putExtra( "ipo_tracker_name", templateName );
            try{
                activity.startActivity( intent );
            } catch (Exception e){
                Log.d( "MoreTabsFragment", new StringBuilder("startSpacTracker error ").append(e.toString()).toString() );
            }
        } else {
            // Not installed: open its Play Store page
            Intent intent = new Intent( Intent.ACTION_VIEW);
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            intent.setData( Uri.parse( "market://details?id=com.drametor.spactracker" ) );
            activity.startActivity( intent );
        }
    }
}
