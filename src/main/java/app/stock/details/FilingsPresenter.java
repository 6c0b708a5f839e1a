/*
 * Fetches a company's EDGAR filings as an Atom feed, turns the entries into Filing objects and
 * shows them in one of two sections of the details view: IPO filings or latest filings.
 * loadInBackground builds the request from filingType and the stock's target name, parses the
 * reply, and hands the list to FilingsAdapterUpdater on the UI thread. onLoadStarted and
 * onLoadFinished switch the progress bar, empty message and list of the section that matches
 * filingType. onLoadFinished also starts the next load, moving filingType from ipoFiling to
 * foreignIpoFiling only when the S-1 search found nothing, and from either IPO type on to
 * latestFilings.
 */
package app.stock.details;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.R;

import app.ipo.stocks.list.StockInfo;
import app.news.AsyncContentLoader;
import app.news.Filing;
import app.news.XmlNodeReader;
import app.trading.HttpRequest;
import app.trading.HttpUtils;
import app.ipo.tracker.trading.callback.AsyncLoadListener;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FilingsPresenter implements AsyncLoadListener {
    public final Activity activity;
    public final View rootView;
    public StockInfo stockInfo;
    /**
     * Starting value of the chain that onLoadFinished advances; each later load reads whatever
     * value the previous one left here.
     */
    public FilingType filingType = FilingType.ipoFiling;
    /** EDGAR company browse endpoint; settable so that another server can answer. */
    public static String edgarUrl = "https://www.sec.gov/cgi-bin/browse-edgar";

    public enum FilingType {
        ipoFiling,
        foreignIpoFiling,
        latestFilings
    }

    public FilingsPresenter(Activity activity, View rootView, StockInfo stockInfo) {
        this.activity = activity;
        this.rootView = rootView;
        this.stockInfo = stockInfo;
    }

    @Override
    public String loadInBackground(String none) {
        // Fixed to latestFilings rather than read from filingType; the comparisons below use it to
        // choose the entry count and the target RecyclerView.
        final FilingType currentFilingType = FilingType.latestFilings;
        XmlNodeReader xmlNodeReader = new XmlNodeReader();
        HttpRequest request = new HttpRequest();
        request.method = "GET"; request.url = edgarUrl;
        // fill params
        request.params.put("action", "getcompany"); request.params.put("CIK", stockInfo.getTargetName());
        // latestFilings adds no type parameter, so that search returns every form type and the
        // S-1/F-1 entries are removed after parsing.
        if (filingType == FilingType.ipoFiling) {
            request.params.put("type", "s-1");   // only ipo filings
        } else if (filingType == FilingType.foreignIpoFiling) {
            request.params.put("type", "f-1");   // only foreign ipo filings
        }
        request.params.put("owner", "exclude");
        // latest filings fetch 20 entries, the others 10
        String count = filingType != currentFilingType ? "10" : "20";
        // For example, ipoFiling and foreignIpoFiling send count=10, and latestFilings sends
        // count=20.
        request.params.put("count", count); request.params.put("output", "atom");

        List<Filing> filingsResult = new ArrayList<>();
        // check xml node reader
        if (xmlNodeReader.document == null) {
            Document doc = null; String response = null;
            DocumentBuilderFactory dbf = null;
            DocumentBuilder db = null;
            InputSource is = null;
            try {
                // Any network, encoding or parse exception is only printed and leaves doc null,
                // which ends in an empty result list and a null return.
                response = HttpUtils.sendRequest(request);
                if (response != null && !response.isEmpty()) {

                    is = new InputSource(new StringReader(response));
                    // If the parser rejects the DOCTYPE feature, the exception is swallowed and
                    // parsing continues with the factory defaults.
                    dbf = DocumentBuilderFactory.newInstance();
                    try {
                        // refuse DOCTYPE declarations where the parser supports it
                        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException ignored) {
                        // feature not supported by this parser
                    }
                    db = dbf.newDocumentBuilder();
                    doc = db.parse(is);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // set document
            xmlNodeReader.document = doc;
        }
        // Only reached with a parsed document; a missing or empty reply skips straight to the
        // empty-result check.
        if (xmlNodeReader.document != null) {
            Document doc = xmlNodeReader.document;
            Element docEle = null; NodeList nl = null;
            try {
                // With no feed element, item(0) is null and the next line throws; the catch below
                // keeps whatever entries were already added.
                docEle = (Element) doc.getElementsByTagName("feed").item(0);
                nl = docEle.getElementsByTagName("entry");
                // Reads at most 30 entries, which is more than either requested count of 10 or 20.
                for (int i = 0; i < nl.getLength() && i < 30; i++) {
                    Element iElement = (Element) nl.item(i);
                    String name = xmlNodeReader.getTagText(iElement, "title", null);
                    String type = xmlNodeReader.getTagText(iElement, "content", "filing-type");
                    String link = xmlNodeReader.getTagText(iElement, "content", "filing-href");
                    String date = xmlNodeReader.getTagText(iElement, "updated", null);
                    Filing filing = new Filing(name, type, link, date);
                    filingsResult.add(filing);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // check results
        if (filingsResult.isEmpty()) {
            // null tells onLoadFinished to show the empty message and may start the next filing type.
            return null;
        }
        // preprocess the list
        List<Filing> latestFilings = new ArrayList<>();
        // The check is case-insensitive and matches substrings: a type of "S-1/A" or "F-1" is
        // dropped, and "10-K" is kept. Entries with a null type are also dropped. If nothing
        // survives, the method returns null just as it does for an empty feed.
        if (filingType == FilingType.latestFilings) {
            for (int i = 0; i < filingsResult.size(); i++) {
                Filing iFiling = filingsResult.get(i);
                // exclude S-1 and F-1 filings
                if (iFiling != null && iFiling.type != null && !iFiling.type.toLowerCase().contains("s-1") && !iFiling.type.toLowerCase().contains("f-1")) {
                    latestFilings.add(iFiling);
                }
            }
            filingsResult = latestFilings;
            if (filingsResult.isEmpty()) {
                return null;
            }
        }

        // ipoFiling and foreignIpoFiling both fill the IPO filings list; only latestFilings fills
        // the latest filings list.
        final int viewId = filingType != currentFilingType ? R.id.recyclerView_ipo_filings : R.id.recyclerView_latest_filings;
        activity.runOnUiThread(new FilingsAdapterUpdater(this, filingsResult, viewId));
        // Any non-null value tells onLoadFinished that data was found; only null means the section
        // is empty.
        return "success";
    }

    @Override
    public void onLoadFinished(String result) {
        final int recyclerView, progressBar, textView;
        // Captured before the switch so the views updated belong to the load that just finished,
        // even though filingType is changed further down.
        FilingType currentType = filingType;
        // update view state
        switch (currentType) {
            case latestFilings:
                recyclerView = R.id.recyclerView_latest_filings;
                progressBar = R.id.progressBar_latest_filings;
                textView = R.id.textView_latest_filings_empty_list;
                // update view state
                if (result == null) {
                    if (rootView != null) {
                        ((TextView) rootView.findViewById(textView)).setVisibility(View.VISIBLE);
                        ((ProgressBar) rootView.findViewById(progressBar)).setVisibility(View.GONE);
                        ((RecyclerView) rootView.findViewById(recyclerView)).setVisibility(View.GONE);
                    }
                } else {
                    if (rootView != null) {
                        ((TextView) rootView.findViewById(textView)).setVisibility(View.GONE);
                        ((ProgressBar) rootView.findViewById(progressBar)).setVisibility(View.GONE);
                        ((RecyclerView) rootView.findViewById(recyclerView)).setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Foreign IPO filings share the IPO section, so an F-1 result replaces the empty
            // message left by the S-1 search.
            case foreignIpoFiling:
            case ipoFiling:
                recyclerView = R.id.recyclerView_ipo_filings;
                progressBar = R.id.progressBar_ipo_filings;
                textView = R.id.textView_ipo_filings_empty_list;
                // update view state
                if (result == null) {
                    if (rootView != null) {
                        ((TextView) rootView.findViewById(textView)).setVisibility(View.VISIBLE);
                        ((ProgressBar) rootView.findViewById(progressBar)).setVisibility(View.GONE);
                        ((RecyclerView) rootView.findViewById(recyclerView)).setVisibility(View.GONE);
                    }
                } else {
                    if (rootView != null) {
                        ((TextView) rootView.findViewById(textView)).setVisibility(View.GONE);
                        ((ProgressBar) rootView.findViewById(progressBar)).setVisibility(View.GONE);
                        ((RecyclerView) rootView.findViewById(recyclerView)).setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // change type if needed and check again
        if (filingType == FilingType.ipoFiling && result == null && stockInfo != null && !StockInfo.isMissing(stockInfo.getTargetName())) {
            // Example: an S-1 search that returns null moves to F-1; when that finishes, the next
            // branch moves on to latestFilings, and a latestFilings result starts nothing further.
            // Both steps need a non-null stock whose target name StockInfo.isMissing rejects as
            // missing.
            filingType = FilingType.foreignIpoFiling;
            new AsyncContentLoader(activity, this).loadContent(null);
        } else if (filingType != FilingType.latestFilings && stockInfo != null && !StockInfo.isMissing(stockInfo.getTargetName())) {
            // Also reached after a successful S-1 search, so the F-1 search is skipped whenever
            // S-1 filings were found.
            filingType = FilingType.latestFilings;
            new AsyncContentLoader(activity, this).loadContent(null);
        }
    }

    /**
     * Shows the progress bar and hides the list and empty message of the section for the current
     * filingType, so it must see the value already set for the load that is starting.
     */
    @Override
    public void onLoadStarted() {
        FilingType filingType = this.filingType;
        final int recyclerView, progressBar, textView;
        switch (filingType) {
            case latestFilings:
                recyclerView = R.id.recyclerView_latest_filings;
                progressBar = R.id.progressBar_latest_filings;
                textView = R.id.textView_latest_filings_empty_list;
                // show loading
                if (rootView != null) {
                    ((TextView) rootView.findViewById(textView)).setVisibility(View.GONE);
                    ((ProgressBar) rootView.findViewById(progressBar)).setVisibility(View.VISIBLE);
                    ((RecyclerView) rootView.findViewById(recyclerView)).setVisibility(View.GONE);
                }
                break;
            case foreignIpoFiling:
            case ipoFiling:
                recyclerView = R.id.recyclerView_ipo_filings;
                progressBar = R.id.progressBar_ipo_filings;
                textView = R.id.textView_ipo_filings_empty_list;
                // show loading
                if (rootView != null) {
                    ((TextView) rootView.findViewById(textView)).setVisibility(View.GONE);
                    ((ProgressBar) rootView.findViewById(progressBar)).setVisibility(View.VISIBLE);
                    ((RecyclerView) rootView.findViewById(recyclerView)).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
