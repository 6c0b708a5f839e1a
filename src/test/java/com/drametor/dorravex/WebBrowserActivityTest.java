/*
 * Opens WebBrowserActivity under Robolectric with a single url or html extra, or with none. It
 * checks what the WebView loads, the requested orientation, the finish when content is missing,
 * and the banner and rewarded close-ad flow. open builds the activity, sets it up and settles it;
 * loaded reads the last URL the shadow WebView was asked to load.
 */
package com.drametor.dorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import app.ui.listener.AdCloseListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    static WebBrowserActivity open(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class);
        // A null key sends the intent with no extras, which is the no-content case.
        if (key != null) {
            intent.putExtra(key, value);
        }
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void browserLoadsTheArticleOverHttpsWithItsBanner() {
        // Surrounding spaces are trimmed and http is raised to https before loading.
        WebBrowserActivity activity = open("url", "  http://www.wsj.com/articles/ipo  ");
        assertEquals("https://www.wsj.com/articles/ipo", loaded(activity));
        assertFalse(activity.isFinishing());
        // the banner is requested; no ad is served here, so the close-ad button stays hidden
        assertTrue(((AdView) activity.findViewById(R.id.adView_browser)).getAdListener() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.imageview_close_ad).getVisibility());
    }

    @Test
    public void urlWithoutSchemeHtmlContentAndNoContent() {
        // An address with no scheme gets https put in front.
        assertEquals("https://example.com/a", loaded(open("url", "example.com/a")));

        WebBrowserActivity html = open("html", "<p>chart up 5% #1</p>");
        // HTML content switches the screen to landscape and is loaded as data, which the test
        // decodes from Base64 to compare with the original markup.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, html.getRequestedOrientation());
        String data = shadowOf(html.webView).getLastLoadData().data;
        assertEquals("<p>chart up 5% #1</p>", new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8));

        WebBrowserActivity none = open(null, null);
        // With neither extra, the activity finishes at once and shows a toast.
        assertTrue(none.isFinishing());
        assertEquals("URL not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeAdButtonShowsTheLoadedAdAndItsEndClosesTheBrowser() {
        WebBrowserActivity activity = open("url", "https://example.com");
        final boolean[] shown = {false};
        // Replaces the rewarded ad with one that records that show ran and calls the content
        // callback it was given, so the flow runs without a served ad.
        activity.rewardedCloseAd = new RewardedAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback = c;
            }

            @Override
            public void show(Activity a, OnUserEarnedRewardListener reward) {
                shown[0] = true;
                callback.onAdShowedFullScreenContent();
            }
        };
        // The callback has to be set before the click, because show calls it and would fail on a
        // null callback.
        activity.rewardedCloseAd.setFullScreenContentCallback(new AdCloseListener(activity));
        // the banner loaded (as AdMob would report it)
        ((AdView) activity.findViewById(R.id.adView_browser)).getAdListener().onAdLoaded();
        View close = activity.findViewById(R.id.imageview_close_ad);
        assertEquals(View.VISIBLE, close.getVisibility());

        // Clicking shows the ad; by the time show returns, the activity must be finishing and its
        // rewardedCloseAd field must be cleared.
        close.performClick();
        assertTrue(shown[0]);
        assertTrue(activity.isFinishing());
        assertEquals(null, activity.rewardedCloseAd);
    }
}
