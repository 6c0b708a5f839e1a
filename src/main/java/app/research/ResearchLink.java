/*
 * Describes six research sites, each with a label, a base URL and two view ids, and keeps one
 * shared instance per site in a static map. urlFor reads the link stored for a site from a
 * StockInfo, with one site building its link from the symbol when none is stored, and setUrl
 * writes a link back. Five sites map straight to one StockInfo field each, with the same mapping
 * in both methods.
 */
package app.research;

import com.drametor.dorravex.R;

import app.ipo.stocks.list.StockInfo;

import java.util.HashMap;
import java.util.Map;

public class ResearchLink {
    public enum Site {
        robinhood,
        webull,
        etoro,
        ameritrade,
        fidelity,
        investing
    }

    public final Site site;
    public final String label;
    /**
     * Not final, so the base URL of a map entry can be replaced at runtime; urlFor reads it only
     * for the one site whose link it builds.
     */
    public String baseUrl;
    /**
     * The two ids name the title text view and the image view for this site.
     */
    public final int titleId;
    public final int imageId;

    /**
     * Built once at class load with exactly one entry per Site value; the double-brace form makes
     * the map an anonymous HashMap subclass.
     */
    public static Map<Site, ResearchLink> sites = new HashMap<Site, ResearchLink>() {{
        put(Site.robinhood, new ResearchLink(Site.robinhood, "Robinhood", "https://robinhood.com/stocks/", R.id.textView_more_robinhood_title, R.id.imageView_more_robinhood));
        put(Site.webull, new ResearchLink(Site.webull, "Webull", "https://www.webull.com/quote/", R.id.textView_more_webull_title, R.id.imageView_more_webull));
        put(Site.etoro, new ResearchLink(Site.etoro, "Etoro", "https://www.etoro.com/markets/", R.id.textView_more_etoro_title, R.id.imageView_more_etoro));
        put(Site.ameritrade, new ResearchLink(Site.ameritrade, "TD Ameritrade", "https://research.tdameritrade.com/grid/public/research/stocks/summary?symbol=", R.id.textView_more_ameritrade_title, R.id.imageView_more_ameritrade));
        put(Site.fidelity, new ResearchLink(Site.fidelity, "Fidelity", "https://eresearch.fidelity.com/eresearch/evaluate/snapshot.jhtml?symbols=", R.id.textView_more_fidelity_title, R.id.imageView_more_fidelity));
        put(Site.investing, new ResearchLink(Site.investing, "Investing.com", "https://www.investing.com/equities/", R.id.textView_more_investing_title, R.id.imageView_more_investing));
    }};

    /**
     * Private, so the instances in sites are the only ones.
     */
    private ResearchLink(Site site, String label, String baseUrl, int titleId, int imageId) {
        this.label = label;
        this.baseUrl = baseUrl;
        this.titleId = titleId;
        this.imageId = imageId;
        this.site = site;
    }

    public String urlFor(StockInfo info) {
        String url = null;

        // A null info gives null; otherwise the result is whatever string the mapped field holds,
        // null included.
        if (info != null) {
            switch (site) {
                case robinhood: {
                    url = info.exchangeCode;
                    break;
                }
                case investing: {
                    url = info.sourceUrl;
                    break;
                }
                case ameritrade: {
                    url = info.region;
                    break;
                }
                case webull: {
                    url = info.currency;
                    break;
                }
                case etoro: {
                    if (!StockInfo.isMissing(info.symbol)) {
                        // Use the stored link if there is one
                        if (!StockInfo.isMissing(info.logoUrl)) {
                            url = info.logoUrl;
                        // Otherwise build it, but only when the other sites' links are all present
                        } else if (!StockInfo.isMissing(info.exchangeCode)
                            && !StockInfo.isMissing(info.fidelityUrl)
                            && !StockInfo.isMissing(info.currency)
                            && !StockInfo.isMissing(info.region)) {
                            // The link is built from the lowercase letters of the name only
                            String companyName = info.getSymbol();
                            String etoroCompanyName = null;
                            if (companyName != null && !companyName.isEmpty()) {
                                // Lowercasing comes first, so the filter keeps only a to z: a
                                // value of Café 3 becomes caf, which is then appended to the base
                                // URL.
                                etoroCompanyName = companyName.toLowerCase().replaceAll("[^A-Za-z]", "");
                            }

                            if (etoroCompanyName != null && !etoroCompanyName.isEmpty()) {
                                // This local shadows the site field; it reads the shared map
                                // entry, which for instances built by the map is this same object.
                                ResearchLink site = sites.get(Site.etoro);
                                if (site != null && site.baseUrl != null) {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(site.baseUrl).append(etoroCompanyName);
                                    url = builder.toString();
                                }
                            }
                        }
                    }
                    break;
                }
                case fidelity: {
                    url = info.fidelityUrl;
                    break;
                }
            }
        }

        return url;
    }

    /**
     * Mirrors urlFor for the five fields it maps; the site whose link is built has no case, so
     * nothing is stored for it. A null url is written as is, clearing the field, and a null info
     * is ignored.
     */
    public void setUrl(StockInfo info, String url) {
        if (info == null) {
            return;
        }

        switch (site) {
            case robinhood: {
                info.exchangeCode = url;
                break;
            }
            case investing: {
                info.sourceUrl = url;
                break;
            }
            case ameritrade: {
                info.region = url;
                break;
            }
            case webull: {
                info.currency = url;
                break;
            }
            case fidelity: {
                info.fidelityUrl = url;
                break;
            }
        }
    }
}
