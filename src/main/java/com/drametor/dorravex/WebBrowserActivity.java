/*
 * Shows a WebView that either opens a web address or renders an HTML string from the launching
 * Intent, with ads around it that remote-config flags can switch on. onCreate loads the banner
 * first, then starts the rewarded close-ad load, then configures the WebView and picks what to
 * show. The "url" extra wins over "html", and if neither is non-empty the activity shows a toast
 * and finishes. The rewarded ad arrives asynchronously in rewardedCloseAd, which the load callback
 * sets or clears.
 */
package com.drametor.dorravex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.util.format.StringFormatter;
import app.ui.listener.AdCloseListener;
import app.ipo.tracker.BrowserWebViewClient;
import app.ui.listener.CloseAdButtonListener;
import app.trading.ConsentHelper;

import g.h.b.b.h.a.fj;
import g.h.b.b.h.a.k1;
import g.h.b.b.h.a.oj;
import g.h.b.b.h.a.rj;
import g.h.b.b.h.a.ss2;

import java.nio.charset.StandardCharsets;

public class WebBrowserActivity extends AppCompatActivity {

    public static final int ZERO_VALUE = 0;

    public WebView webView;
    /**
     * Holds the most recently loaded rewarded close ad; it is null before any load completes or
     * after a load fails, and the shown code writes it only from the callbacks in loadCloseAd.
     */
    public RewardedAd rewardedCloseAd;

    /**
     * Loads the close ad
     */
    public final void loadCloseAd() {
        // With the remote-config flag off nothing is requested, and rewardedCloseAd keeps whatever
        // value it already had.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("enable_close_ad_button")) {
            return;
        }
        //Load ad
        AdRequest adRequest;
        // With non-personalized consent the request carries the AdMob extras bundle npa=1;
        // otherwise a default request is built, the same branch used for the banner in onCreate.
        if (ConsentHelper.nonPersonalizedAds) {
            Bundle extras = StringFormatter.bundleOf("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = new AdRequest(builder);
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = new AdRequest(builder);
        }

        String adId = getString(R.string.admob_rewarded_close_ad_id);
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load clears any previously stored ad, so a stale ad is not kept after a
                // newer load fails.
                rewardedCloseAd = null;
            }

            @Override
            public void onAdLoaded(Object ad) {
                // The loaded ad is stored and given an AdCloseListener bound to this activity,
                // which receives the full-screen events of that ad.
                rewardedCloseAd = (RewardedAd) ad;
                rewardedCloseAd.setFullScreenContentCallback(new AdCloseListener(WebBrowserActivity.this));
            }
        };
        g.h.b.b.c.a.i(this, "Context cannot be null.");
        g.h.b.b.c.a.i(adId, "AdUnitId cannot be null.");
        g.h.b.b.c.a.i(adRequest, "AdRequest cannot be null.");
        g.h.b.b.c.a.i(callback, "LoadCallback cannot be null.");
        oj loader = new oj(this, adId);
        k1 requestData = adRequest.a;
        try {
            fj service = loader.a_4;
            // When no service is available no request is sent, so neither callback runs and
            // rewardedCloseAd stays unchanged.
            if (service != null) {
                service.G0(ss2.a.a(loader.b, requestData), new rj(callback, loader));
            }
        } catch (RemoteException e) {
            // A RemoteException is caught here so onCreate carries on without a close ad.
            g.h.b.b.c.a.K3("#007 Could not call remote method.", e);
        }
    }

    public static class ChromeClient extends WebChromeClient {

        /**
         * The context argument is not stored and no methods are overridden, so this client behaves
         * like a plain WebChromeClient.
         */
        public ChromeClient(Context context) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        //Setup banner AD
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_browser_banner_ad")) {
            // The banner view is looked up only when its flag is on, and a layout without it
            // simply gets no banner.
            AdView mAdView = findViewById(R.id.adView_browser);
            if (mAdView != null) {
                AdRequest adRequest;
                if (ConsentHelper.nonPersonalizedAds) {
                    Bundle extras = StringFormatter.bundleOf("npa", "1");
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = new AdRequest(builder);
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adRequest = new AdRequest(builder);
                }
                //Attach the banner ad listener
                mAdView.setAdListener(new CloseAdButtonListener(this));
                // The listener is attached before loadAd so the outcome of this load reaches
                // CloseAdButtonListener.
                mAdView.loadAd(adRequest);
            }
        }

        //Setup close AD
        loadCloseAd();

        // Find the web view
        webView = findViewById(R.id.webView);
        if (webView == null) {
            // Returning here leaves the activity open with only the ads, and the url and html
            // extras are never read.
            return;
        }

        webView.setWebChromeClient(new ChromeClient(this));
        // Each creation wipes the cache, including disk files, and the back history, so nothing
        // from an earlier page is reused.
        webView.clearCache(true);
        webView.clearHistory();
        // JavaScript stays on for both the url and the html paths.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        // A fixed mobile user agent string replaces the WebView default for every request this
        // view makes.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19");
        webView.setWebViewClient(new BrowserWebViewClient(this));

        //Check intent data
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (url != null && !TextUtils.isEmpty(url)) {
            url = url.trim();
            if (!url.startsWith("http")) {
                url = StringFormatter.concatStrings("https://", url);
            }
            //We enforce https
            if (url.startsWith("http://")) {
                url = url.replaceFirst("http://", "https://");
            }
            webView.loadUrl(url);
        } else {
            //Display html content
            String html = intent.getStringExtra("html");
            // The html extra is read only when the url extra is null or empty.
            if (html != null && !TextUtils.isEmpty(html)) {
                //Set landscape orientation
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                webView.setBackgroundColor(getResources().getColor(R.color.black));

                //noinspection deprecation
                webView.getSettings().setSupportZoom(false);
                // setSupportZoom(false) just above replaces the true set earlier, for the html
                // path only.
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                // Wide viewport together with overview mode zooms out on first display, so markup
                // laid out wider than the screen fits its width.
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                // Base64 keeps '%' and '#' in the markup literal.
                webView.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                        "text/html; charset=utf-8", "base64");
            } else {
                //No valid url found, show message and close activity
                Toast.makeText(getApplicationContext(), "URL not found", Toast.LENGTH_SHORT).show();
                // finish() closes the activity right after the toast because there is nothing to
                // display.
                finish();
            }
        }
    }
}
