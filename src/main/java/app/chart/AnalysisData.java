/*
 * Holds one stock's quote values as text, with several accessors and static tests that are plain
 * aliases, each returning exactly what the one it calls returns. The missing-value test is
 * delegated to StockInfo, so both classes agree on what counts as absent.
 */
package app.chart;

import app.ipo.stocks.list.StockInfo;

/**
 * One stock's quote document (stocks/quotes/all/dealId): the daily price history, the variation
 * history since listing, the last price and variation, and the category names that link the stock
 * to the sector, industry and country indexes. Values arrive as text; a missing Firestore field
 * arrives as "null".
 *
 * The screens read some values under more than one name: open and price are the price the
 * buy-and-sell emulator starts from (the overwritten IPO price), close and fallbackPrice the IPO
 * price used when the first is missing; getPriceHistory, getHistoryJson and getChartData all give
 * the price history (a JSON array of daily points).
 */
public class AnalysisData {

    /** JSON array of daily points (date, open, close, ...). */
    public final String quotes;
    public final String sector;
    public final String industry;
    public final String country;
    public final String lastUpdate;
    /** Days since listing covered by the histories (daysCount). */
    public final String period;
    /** JSON array of the variation since listing, one point a day (quotesvariation). */
    public final String variationJson;
    public final String lastPrice;
    public final String lastVariation;

    public final String open;
    public final String price;
    public final String close;
    public final String fallbackPrice;

    /**
     * Maps document fields to members: daysCount becomes period and quotesVariation becomes
     * variationJson. overwritePrice fills both open and price, and ipoPrice fills both close and
     * fallbackPrice.
     */
    public AnalysisData(String name, String dealId, String quotes, String sector, String industry,
            String country, String lastUpdate, String daysCount, String quotesVariation,
            String lastPrice, String lastVariation, String ipoPrice, String overwritePrice) {
        this.quotes = quotes;
        this.sector = sector;
        this.industry = industry;
        this.country = country;
        this.lastUpdate = lastUpdate;
        this.period = daysCount;
        this.variationJson = quotesVariation;
        this.lastPrice = lastPrice;
        this.lastVariation = lastVariation;
        // open and price always hold the same value, as do close and fallbackPrice, so reading
        // either name of a pair gives the same text.
        this.open = overwritePrice;
        this.price = overwritePrice;
        this.close = ipoPrice;
        this.fallbackPrice = ipoPrice;
    }

    public String getPriceHistory() {
        return quotes;
    }

    /**
     * Alias of getPriceHistory: the same quotes string, including the text "null" when the field
     * was missing.
     */
    public String getHistoryJson() {
        return getPriceHistory();
    }

    /**
     * Another alias of getPriceHistory, so all three history getters always agree.
     */
    public String getChartData() {
        return getPriceHistory();
    }

    public String getSector() {
        return sector;
    }

    public String getIndustry() {
        return industry;
    }

    /**
     * Same rule as StockInfo.isMissing: null, empty, "null", "--" or containing "undefined".
     */
    public static boolean isMissing(String value) {
        return StockInfo.isMissing(value);
    }

    /**
     * Alias of isMissing, so an empty string and the text "null" both count as empty.
     */
    public static boolean isEmpty(String value) {
        return isMissing(value);
    }

    /**
     * Another alias of isMissing; no separate validity test is made.
     */
    public static boolean isInvalid(String value) {
        return isMissing(value);
    }
}
