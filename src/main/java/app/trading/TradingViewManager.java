/*
 * Embeds TradingView widgets in a WebView for one symbol and chart type. The constructor inflates
 * R.layout.trading_view into the given container, shows the spinner, and sets up a chrome client
 * and a web client that report progress and errors to the ChartCallback; loadChart must be called
 * afterwards to fill the chart type's HTML template with the symbol and load it. The web client
 * toggles the spinner through showLoading as pages start and finish, then injects a script whose
 * console output the chrome client filters, so a page dump containing an error card is reported as
 * a loading error.
 */
package app.trading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ipo.stocks.list.StockInfo;
import app.ipo.stocks.trading.callbacks.ChartCallback;

import com.drametor.dorravex.R;

public class TradingViewManager {
    public static final int ZERO_VALUE = 0;

    public View rootView;
    public final Activity activity;
    public final LinearLayout container;
    public final String symbol;
    public boolean ready = false;
    public final ChartCallback listener;
    public final ChartType chartType;
    public long timestamp = 0;
    public int index = -1;

    public TradingViewManager(ChartCallback listener, Activity activity, LinearLayout container, int index, String symbol, ChartType chartType) {
        Log.d("TradingViewManager", "TradingViewManager created for " + chartType.name());
        this.activity = activity;
        this.container = container;
        this.chartType = chartType;
        // Lowercasing runs before the replace, so "/WS" is caught too: " NASDAQ:ABC/WS " becomes
        // "nasdaq:abc/w". A symbol StockInfo.isMissing rejects is stored as null, which makes
        // loadChart return at once.
        this.symbol = (StockInfo.isMissing(symbol)) ? null : symbol.toLowerCase().trim().replace("/ws", "/w");
        this.listener = listener;
        this.index = index;

        // Without an activity nothing is inflated and rootView stays null, so loadChart must only
        // be called on managers built with an activity.
        if (activity != null) {
            // Inflating with attachToRoot false takes layout params from the container without
            // attaching; addView then attaches the view exactly once.
            View view = activity.getLayoutInflater().inflate(R.layout.trading_view, container, false);
            container.addView(view);
            this.rootView = view;

            // The chart starts hidden behind the progress bar until
            // TradingWebViewClient.onPageFinished reveals it.
            showLoading(view,  true);

            if (this.rootView != null) {
                WebView chartView = (WebView) this.rootView.findViewById(R.id.tradingView_chart);
                if (chartView != null) {

                    chartView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                    chartView.setScrollbarFadingEnabled(false);
                    chartView.setHorizontalScrollBarEnabled(false);
                    chartView.setVerticalScrollBarEnabled(false);

                    chartView.setBackgroundColor(Color.TRANSPARENT);
                    chartView.clearCache(true);
                    chartView.clearHistory();

                    // JavaScript must stay on: every template runs TradingView scripts, and
                    // onPageFinished injects a javascript: URL.
                    chartView.getSettings().setJavaScriptEnabled(true);
                    chartView.getSettings().setSupportZoom(false);
                    chartView.getSettings().setBuiltInZoomControls(false);
                    chartView.getSettings().setDisplayZoomControls(false);
                    chartView.getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(activity));
                    chartView.getSettings().setDomStorageEnabled(true);
                    chartView.getSettings().setDefaultTextEncodingName("utf-8");

                    // Both clients get the same listener and chartType, so callbacks are tagged
                    // with this chart's type; the web client also gets rootView so it can toggle
                    // the spinner.
                    TradingChromeClient tradingChromeClient = new TradingChromeClient(listener, activity.getApplicationContext(), chartType);
                    chartView.setWebChromeClient(tradingChromeClient);

                    TradingWebViewClient tradingWebViewClient = new TradingWebViewClient(listener, activity.getApplicationContext(), chartView, this.rootView, chartType);
                    chartView.setWebViewClient(tradingWebViewClient);

                    chartView.getSettings().setLoadWithOverviewMode(true);
                    chartView.getSettings().setUseWideViewPort(false);
                    // The method is static, so debugging is switched on for every WebView in the
                    // process, not only this one.
                    WebView.setWebContentsDebuggingEnabled(true);

                    // The three checks match disjoint chart types, so at most one touch listener
                    // is set; ChartTouchLockListener gets false for the technical summary and true
                    // for the four line charts.
                    if (chartType.equals(ChartType.technicalSummary))
                        chartView.setOnTouchListener(new ChartTouchLockListener(this, false));

                    if (chartType.equals(ChartType.sharesChart) || chartType.equals(ChartType.unitsChart) || chartType.equals(ChartType.warrantsChart) || chartType.equals(ChartType.rightsChart))
                        chartView.setOnTouchListener(new ChartTouchLockListener(this, true));

                    if (chartType.equals(ChartType.companyProfile)) {
                        Log.d("TradingViewManager", "showMoreOnClick setup");
                        // The company profile instead gets ShowMoreTouchListener, which is handed
                        // the container and the WebView.
                        chartView.setOnTouchListener(new ShowMoreTouchListener(this, container, chartView));
                    }
                }
            }
        }
    }

    /**
     * Converts expdp from dp to pixels with the display density and writes it into the view's
     * existing layout params: 200 dp at density 2.0 gives 400 px. requestLayout is needed because
     * changing the params object alone does not start a new layout pass.
     */
    public static void setHeightDp(final Activity activity, final View v, final int expdp){
        if (v != null && activity != null) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, expdp, activity.getResources().getDisplayMetrics());
            v.requestLayout();
        }
    }

    public enum ChartType {
        technicalSummary,
        sharesChart,
        unitsChart,
        warrantsChart,
        rightsChart,
        simpleChart,
        advancedChart,
        singleQuote,
        companyProfile,
        companyFinancial
    }

    /**
     * Returns embed HTML with the literal placeholder X-XXX-X where the symbol goes, which
     * loadChart replaces. Each of the ten ChartType constants has a case; the return after the
     * switch is what Java requires for a switch without default.
     */
    public static String getWidgetHtml(ChartType chartType) {
        switch (chartType) {
            case technicalSummary:
                return "<!-- TradingView Widget BEGIN -->\n" +
                        "<div class=\"tradingview-widget-container\">\n" +
                        "  <div class=\"tradingview-widget-container__widget\"></div>\n" +
                        "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/external-embedding/embed-widget-technical-analysis.js\" async>\n" +
                        "  {\n" +
                        "  \"interval\": \"1D\",\n" +
                        "  \"width\": \"100%\",\n" +
                        "  \"isTransparent\": true,\n" +
                        "  \"height\": \"100%\",\n" +
                        "  \"symbol\": \"X-XXX-X\",\n" +
                        "  \"showIntervalTabs\": true,\n" +
                        "  \"locale\": \"en\",\n" +
                        "  \"colorTheme\": \"dark\"\n" +
                        "}\n" +
                        "  </script>\n" +
                        "</div>\n" +
                        "<!-- TradingView Widget END -->";
            // Shares, units, warrants, rights and simple charts share one tv.js widget; its
            // container_id must match the div id so TradingView.widget finds where to draw.
            case sharesChart:
            case unitsChart:
            case warrantsChart:
            case rightsChart:
            case simpleChart:
                return "<!-- TradingView Widget BEGIN -->\n" +
                        "<div class=\"tradingview-widget-container\">\n" +
                        "  <div id=\"tradingview_6d190\"></div>\n" +
                        "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/tv.js\"></script>\n" +
                        "  <script type=\"text/javascript\">\n" +
                        "  new TradingView.widget(\n" +
                        "  {\n" +
                        "  \"autosize\": true,\n" +
                        "  \"symbol\": \"X-XXX-X\",\n" +
                        "  \"interval\": \"1\",\n" +
                        "  \"timezone\": \"Etc/UTC\",\n" +
                        "  \"theme\": \"dark\",\n" +
                        "  \"style\": \"2\",\n" +
                        "  \"locale\": \"en\",\n" +
                        "  \"enable_publishing\": false,\n" +
                        "  \"withdateranges\": true,\n" +
                        "  \"save_image\": false,\n" +
                        "  \"container_id\": \"tradingview_6d190\"\n" +
                        "}\n" +
                        "  );\n" +
                        "  </script>\n" +
                        "</div>\n" +
                        "<!-- TradingView Widget END -->";
            // The advanced chart uses its own container id, a one-month default range and allows
            // switching symbols.
            case advancedChart:
                return "<!-- TradingView Widget BEGIN -->\n" +
                        "<div class=\"tradingview-widget-container\">\n" +
                        "  <div id=\"tradingview_6ed8c\"></div>\n" +
                        "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/tv.js\"></script>\n" +
                        "  <script type=\"text/javascript\">\n" +
                        "  new TradingView.widget(\n" +
                        "  {\n" +
                        "  \"autosize\": true,\n" +
                        "  \"symbol\": \"X-XXX-X\",\n" +
                        "  \"timezone\": \"Etc/UTC\",\n" +
                        "  \"theme\": \"dark\",\n" +
                        "  \"style\": \"1\",\n" +
                        "  \"locale\": \"en\",\n" +
                        "  \"enable_publishing\": false,\n" +
                        "  \"withdateranges\": true,\n" +
                        "  \"range\": \"1M\",\n" +
                        "  \"hide_side_toolbar\": false,\n" +
                        "  \"allow_symbol_change\": true,\n" +
                        "  \"details\": false,\n" +
                        "  \"hotlist\": false,\n" +
                        "  \"calendar\": false,\n" +
                        "  \"container_id\": \"tradingview_6ed8c\"\n" +
                        "}\n" +
                        "  );\n" +
                        "  </script>\n" +
                        "</div>\n" +
                        "<!-- TradingView Widget END -->";
            case singleQuote:
                return "<!-- TradingView Widget BEGIN -->\n" +
                        "<div class=\"tradingview-widget-container\">\n" +
                        "  <div class=\"tradingview-widget-container__widget\"></div>\n" +
                        "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/external-embedding/embed-widget-single-quote.js\" async>\n" +
                        "  {\n" +
                        "  \"symbol\": \"X-XXX-X\",\n" +
                        "  \"width\": \"100%\",\n" +
                        "  \"colorTheme\": \"dark\",\n" +
                        "  \"isTransparent\": true,\n" +
                        "  \"locale\": \"en\"\n" +
                        "}\n" +
                        "  </script>\n" +
                        "</div>\n" +
                        "<!-- TradingView Widget END -->";
            case companyProfile:
                return "<!-- TradingView Widget BEGIN -->\n" +
                        "<div class=\"tradingview-widget-container\">\n" +
                        "  <div class=\"tradingview-widget-container__widget\"></div>\n" +
                        "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/external-embedding/embed-widget-symbol-profile.js\" async>\n" +
                        "  {\n" +
                        "  \"symbol\": \"X-XXX-X\",\n" +
                        "  \"width\": \"100%\",\n" +
                        "  \"height\": \"100%\",\n" +
                        "  \"colorTheme\": \"dark\",\n" +
                        "  \"isTransparent\": true,\n" +
                        "  \"locale\": \"en\"\n" +
                        "}\n" +
                        "  </script>\n" +
                        "</div>\n" +
                        "<!-- TradingView Widget END -->";
            case companyFinancial:
                return "<!-- TradingView Widget BEGIN -->\n" +
                        "<div class=\"tradingview-widget-container\">\n" +
                        "  <div class=\"tradingview-widget-container__widget\"></div>\n" +
                        "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/external-embedding/embed-widget-financials.js\" async>\n" +
                        "  {\n" +
                        "  \"symbol\": \"X-XXX-X\",\n" +
                        "  \"colorTheme\": \"dark\",\n" +
                        "  \"isTransparent\": true,\n" +
                        "  \"largeChartUrl\": \"\",\n" +
                        "  \"displayMode\": \"regular\",\n" +
                        "  \"width\": \"100%\",\n" +
                        "  \"height\": \"100%\",\n" +
                        "  \"locale\": \"en\"\n" +
                        "}\n" +
                        "  </script>\n" +
                        "</div>\n" +
                        "<!-- TradingView Widget END -->";
        }
        return null;
    }

    /**
     * Static so both the manager and TradingWebViewClient can call it. The progress bar and
     * WebView always get opposite visibility, GONE rather than INVISIBLE so the hidden one takes
     * no space; both are looked up inside view, which must be the inflated trading_view root.
     */
    public static void showLoading(View view, boolean show) {
        Log.d("TradingViewManager", "showLoading called with " + show);
        if (view != null) {
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.tradingView_loading);
            progressBar.setVisibility((show) ? View.VISIBLE : View.GONE);
            WebView chartView = (WebView) view.findViewById(R.id.tradingView_chart);
            View chart = chartView;
            chart.setVisibility((show) ? View.GONE : View.VISIBLE);
        }
    }

    public void loadChart() {
        // With no symbol the WebView is never loaded and the spinner shown by the constructor
        // stays up.
        if (StockInfo.isMissing(this.symbol)) return;

        WebView chartView = (WebView) this.rootView.findViewById(R.id.tradingView_chart);
        if (chartView != null) {
            String html = getWidgetHtml(this.chartType);
            if (html != null) {
                // Every occurrence is replaced, giving for example "symbol": "nasdaq:abc/w";
                // loadData renders the string with no base URL, while the script tags fetch from
                // their absolute https URLs.
                html = html.replace("X-XXX-X", this.symbol);
                chartView.loadData(html, "text/html; charset=utf-8", "UTF-8");
            }
        }
    }

    public static class TradingChromeClient extends WebChromeClient {
        public ChartType chartType;
        public ChartCallback listener = null;

        public TradingChromeClient(ChartCallback listener, Context context, ChartType chartType) {
            this.listener = listener;
            this.chartType = chartType;
        }

        /**
         * Returning true tells WebView the dialog is handled, so no native alert, confirm or
         * prompt is shown; the message is only logged.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.d("TradingViewManager", "onJsAlert: " + message);
            return true;
        }

        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Log.d("TradingViewManager", "onJsConfirm: " + message);
            return true;
        }

        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Log.d("TradingViewManager", "onJsPrompt: " + message);
            return true;
        }

        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d("TradingViewManager", "onConsoleMessage for " + chartType.name());
            Log.d("TradingViewManager", "onConsoleMessage: " + consoleMessage.message());
            // Messages containing TradingViewManager come from the dump injected by onPageFinished
            // and are ignored unless the dumped HTML contains error-card; every other console
            // message, ordinary script logs included, is reported as a loading error for this
            // chart type.
            if (consoleMessage.message().contains("TradingViewManager") && !consoleMessage.message().contains("error-card")) {
                Log.d("TradingViewManager", "onConsoleMessage: Skip debug messages");
                return true;
            }
            Log.d("TradingViewManager", "call onTradingViewLoadingError for " + chartType.name());
            if (this.listener != null)
                this.listener.onLoadingError(chartType, consoleMessage.message());
            return true;
        }
    }

    public static class TradingWebViewClient extends WebViewClient {
        public View rootView;
        public WebView webView;
        public ChartType chartType;
        public ChartCallback listener = null;

        public TradingWebViewClient(ChartCallback listener, Context context, WebView webView, View rootView, ChartType chartType) {
            this.rootView = rootView;
            this.chartType = chartType;
            this.listener = listener;
            this.webView = webView;
        }

        /**
         * Returning true keeps the WebView from navigating to any URL the widget tries to open, so
         * the chart page stays in place.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("TradingViewManager", "shouldOverrideUrlLoading called " + url);
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
            Log.d("TradingViewManager", "onPageStarted called " + url);
            // Each page start puts the spinner back, hiding the chart until onPageFinished.
            showLoading(this.rootView, true);
        };

        /**
         * Hides the spinner and reports success first. The injected dump that follows can still
         * turn into an onLoadingError for the same chart.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("TradingViewManager", "onPageFinished called " + url);

            showLoading(this.rootView, false);
            if (this.listener != null)
                this.listener.onLoadingFinished(chartType);

            if (this.webView != null) {
                // The TradingViewManager prefix is what lets onConsoleMessage recognize this dump;
                // the page's whole inner HTML goes out as one console message.
                this.webView.loadUrl("javascript:" +
                        "console.log('TradingViewManager'+" +
                        "document.getElementsByTagName('html')[0].innerHTML" +
                        ");");
            }
        }

        @Override
        public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d("TradingViewManager", "onReceivedError " + error.toString());
            if (this.listener != null)
                this.listener.onLoadingError(chartType, error.toString());
        }
    }
}
