/*
 * Value key for merging stock rows: equals and hashCode both use dealId and date through Objects,
 * which handles nulls, so a key with a null part equals only another key with the same null part.
 */
package app.ipo.stocks.list;

import java.util.Objects;

/**
 * Identifies one stock row when several answers are merged: the deal id (what
 * StockInfo.getListingDate returns) together with the IPO date. Two keys are equal when both parts
 * are equal, so a map keeps one stock per deal and date.
 */
public class StockKey {

    public final String dealId;
    public final String date;

    public StockKey(String dealId, String date) {
        this.dealId = dealId;
        this.date = date;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StockKey)) {
            return false;
        }
        StockKey key = (StockKey) other;
        return Objects.equals(dealId, key.dealId) && Objects.equals(date, key.date);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys always land in the same
        // hash bucket.
        return Objects.hash(dealId, date);
    }

    @Override
    public String toString() {
        // Debug form dealId/date: key ("42", "d") prints 42/d, and a null part prints as the text
        // null.
        return dealId + "/" + date;
    }
}
