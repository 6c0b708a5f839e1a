/*
 * Both shouldOverrideUrlLoading overloads, the request-based one and the older string one, feed
 * into handleUrl, so every API level follows the same scheme rule. Their return value tells the
 * WebView whether to load the link itself.
 */
package app.ipo.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the in-app browser's web pages inside its WebView. Links to other schemes (mail, phone,
 * store, app links) are handed to the system, since a WebView cannot open them.
 */
public class BrowserWebViewClient extends WebViewClient {

    public final Activity activity;

    public BrowserWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Route used on API 24 and later, where the WebView passes a WebResourceRequest.
        return handleUrl(request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Route on older systems; Uri.parse turns the text into the same Uri form that the newer
        // route receives.
        return handleUrl(Uri.parse(url));
    }

    /**
     * False lets the WebView load the page itself (http and https); true means the link was
     * handed to another app, or dropped when no app can open it.
     */
    public final boolean handleUrl(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        // A null scheme, as for a relative link, is left to the WebView as well. The comparison
        // ignores case, so "HTTPS" also stays inside.
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.w("BrowserWebViewClient", "No app can open " + uri);
        }
        // Returns true even when no app could open the link, so the WebView never tries to load a
        // scheme it cannot handle.
        return true;
    }
}
