/*
 * A Serializable data holder for one IPO or SPAC record, with every attribute kept as a raw
 * string. The static isMissing check treats null, empty, "null", "--" and any text containing
 * "undefined" as absent. Most getters use that check to return "--" in place of an absent value;
 * getSpacTarget returns null instead, and getCurrentPrice returns the raw value. parseStatus maps
 * the free-text status onto the StockStatus enum by matching enum names and display labels.
 */
package app.ipo.stocks.list;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StockInfo implements Serializable {

    public String symbol;
    public String name;
    public String exchange;
    public String exchangeCode;
    public String date;
    public String offerPrice;
    public String completionDate;
    public String shares;
    public String value;
    public String statusText;
    public String status;

    public String region;
    public String logoImageUrl;
    public String changePercentRaw;
    public String currentPrice;
    public String currency;

    public String exchangeTimezone;

    public String transactionType;
    public String issuer;
    public String fiscalYear;
    public String price;

    public String spacFlag;
    public String spacTarget;
    public String ticker;

    public String employee;
    public String quietPeriodExpiration;

    public String announcedDate;
    public String dealId;
    public String headquarters;
    public String ceo;
    public String founder;

    public String industry;
    public String sector;
    public String website;
    public String address;
    public String dealValue;

    public String targetName;
    public String ipoDate;

    public String closingDate;

    public String description;
    public String lockupExpiration;
    public String lockupPeriod;
    public String rights;
    public String sourceUrl;

    public String sharesOffered;
    public String underwriter;

    public String notes;

    public String phone;
    public String city;
    public String experts;
    public String shareOverAlloted;
    public String shareholdersSharesOffered;
    public String sharesOutstanding;
    public String stateOfInc;
    public String totalExpense;
    public String revenue;
    public String netIncome;
    public String totalAssets;
    public String totalLiabilities;
    public String stockholdersEquity;
    public String logoUrl;
    public String fidelityUrl;

    /**
     * joker has no display label and is the fallback that parseStatus returns when nothing
     * matches.
     */
    public enum StockStatus {newIpo, seeking, announced, approved, completed, joker}

    /**
     * Double-brace initialisation fills an anonymous HashMap subclass inside its instance
     * initializer; joker has no entry in the map.
     */
    public static final Map<StockStatus, String> STATUS_LABELS = new HashMap<StockStatus, String>() {{
        put(StockStatus.newIpo, "New / Forming");
        put(StockStatus.completed, "Merger Complete");
        put(StockStatus.seeking, "Seeking Target");
        put(StockStatus.announced, "Target Announced");
        put(StockStatus.approved, "Deal Approved");
    }};

    /**
     * Walks the enum in declaration order and returns the first status whose name, or label,
     * appears inside statusText, ignoring case. Example: for "Target Announced", newIpo and
     * seeking fail on both name and label, then "announced" matches, so the result is announced.
     * Because of the order, "Seeking target, announced" returns seeking. Missing text, or text
     * that matches nothing, gives joker.
     */
    public StockStatus parseStatus() {
        String normalizedStatus = this.statusText;
        if (!StockInfo.isMissing(normalizedStatus)) {

            for (StockStatus status : StockStatus.values()) {

                // Both sides are lowercased with the default locale and trimmed, so case and outer
                // whitespace do not affect the match.
                if (normalizedStatus.toLowerCase().trim().contains(status.name().toLowerCase().trim())) {
                    return status;
                } else {

                    if (STATUS_LABELS.containsKey(status)) {

                        String label = STATUS_LABELS.get(status);

                        if (label != null && normalizedStatus.toLowerCase().trim().contains(label.toLowerCase().trim())) {
                            return status;
                        }
                    }
                }
            }
        }
        return StockStatus.joker;
    }


    /**
     * The null test comes first so that the later calls never run on null. Examples: "--" and
     * "Undefined value" count as missing, while a single space does not.
     */
    public static boolean isMissing(String value) {
        return value == null || value.isEmpty() || value.toLowerCase().equals("null") || value.equals("--") || value.toLowerCase().contains("undefined");
    }

    public String getTargetName() {
        return StockInfo.isMissing(targetName) ? "--" : targetName;
    }

    public String getDealValue() {
        return StockInfo.isMissing(this.dealValue) ? "--" : this.dealValue;
    }

    public String getDate() {
        return StockInfo.isMissing(this.date) ? "--" : this.date;
    }

    public String getListingDate() {
        return StockInfo.isMissing(this.dealId) ? "--" : this.dealId;
    }

    public String getExchange() {
        return StockInfo.isMissing(this.exchange) ? "--" : this.exchange;
    }

    public String getSharesOffered() {
        return StockInfo.isMissing(this.sharesOffered) ? "--" : this.sharesOffered;
    }

    /**
     * Returns the value formatted to two decimals when it parses, for example "12.3456" gives
     * "12.35". Otherwise it returns the raw field, which may be null or "--", where the other
     * getters would substitute "--".
     */
    public String getCurrentPrice() {

        if (!StockInfo.isMissing(this.currentPrice)) {

            try {
                float percentage = Float.parseFloat(this.currentPrice);

                // Locale.US fixes the decimal separator as a dot; the outer "%s" format passes the
                // text through unchanged.
                String variationText = String.format("%s", String.format(Locale.US, "%.2f", percentage));
                return variationText;

            } catch (Exception exception) {
            }
        }

        return this.currentPrice;

    }

    public String getMarketCap() {
        return StockInfo.isMissing(this.lockupExpiration) ? "--" : this.lockupExpiration;
    }

    public String getPrice() {
        return StockInfo.isMissing(this.price) ? "--" : this.price;
    }

    public String getVolume() {
        return StockInfo.isMissing(this.quietPeriodExpiration) ? "--" : this.quietPeriodExpiration;
    }

    public String getOfferPrice() {
        return StockInfo.isMissing(this.offerPrice) ? "--" : this.offerPrice;
    }

    /**
     * Returns null when the target is missing; otherwise it returns the text before the first "(".
     * For example, "abc (def)" gives "abc " with its trailing space kept.
     */
    public String getSpacTarget() {
        return StockInfo.isMissing(spacTarget) ? null : spacTarget.split("\\(")[0];
    }

    public String getSymbol() {
        return StockInfo.isMissing(symbol) ? "--" : symbol;
    }

    public String getClosingDate() {
        return StockInfo.isMissing(this.closingDate) ? "--" : this.closingDate;
    }


    /**
     * True only for a SPAC that has a target whose text the name does not already contain; a SPAC
     * with a target but a missing name also counts. Example: name "Alpha Acquisition" with target
     * "Beta" gives true. The comparison uses the full spacTarget, including any parenthesised
     * part.
     */
    public boolean hasTargetRename() {

        if (!this.isSpac()) return false;

        if (StockInfo.isMissing(this.spacTarget)) return false;

        if (StockInfo.isMissing(this.name)) return true;

        return !this.name.toLowerCase().trim().contains(this.spacTarget.toLowerCase().trim());
    }


    public boolean isSpac() {
        // Any flag text containing "true" in any case counts, so "TRUE" or "true " both mark the
        // record as a SPAC.
        return StockInfo.isMissing(this.spacFlag) ? false : this.spacFlag.toLowerCase().contains("true");
    }


    @Override
    public String toString() {

        // Prints the raw fields, so absent values appear as "null" rather than "--".
        return new StringBuilder("\n Name:")
                .append(this.name)
                .append("\nSymbol: ")
                .append(this.symbol)
                .append("\nDate: ")
                .append(this.date)
                .append("\nExchange: ")
                .append(this.exchange)
                .append("\nStatus: ")
                .append(this.status)
                .append("\nPrice: ")
                .append(this.price)
                .append("\nShares: ")
                .append(this.shares)
                .append("\nValue: ")
                .append(this.value)
                .toString();
    }
}
