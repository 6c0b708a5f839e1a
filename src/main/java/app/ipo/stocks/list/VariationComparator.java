/*
 * A Comparator that orders StockInfo by the parsed changePercentRaw, largest first when descending
 * is set. Values that do not parse as floats sort after every readable value in either direction,
 * and two unreadable values compare as equal. Example, descending: "5", null, "-2" sort to "5",
 * "-2", null.
 */
package app.ipo.stocks.list;

import java.util.Comparator;

public class VariationComparator implements Comparator {
    public final boolean descending;

    public VariationComparator(StockListAdapter stockListAdapter, boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(Object leftObject, Object rightObject) {
        StockInfo stockInfo1 = (StockInfo) leftObject;
        StockInfo stockInfo2 = (StockInfo) rightObject;

        try {
            String variationRaw1 = stockInfo1.changePercentRaw;
            String variationRaw2 = stockInfo2.changePercentRaw;

            // A missing, empty or unparseable value sorts after every readable one, in either
            // direction.
            if (variationRaw1 == null || variationRaw2 == null || variationRaw1.isEmpty() || variationRaw2.isEmpty()) {
                return Boolean.compare(!isReadable(variationRaw1), !isReadable(variationRaw2));
            }

            float percent1 = Float.parseFloat(variationRaw1);
            float percent2 = Float.parseFloat(variationRaw2);

            if (descending) {
                return Float.compare(percent2, percent1);
            } else {
                return Float.compare(percent1, percent2);
            }

        } catch (Exception exception) {
            // This is reached when either value fails to parse, and it applies the same rule as
            // for blank values. For "abc" against "3", the comparison becomes
            // Boolean.compare(true, false), which is 1, so "abc" is placed after "3".
            return Boolean.compare(!isReadable(stockInfo1.changePercentRaw), !isReadable(stockInfo2.changePercentRaw));
        }
    }

    /**
     * Returns true when Float.parseFloat accepts the text. A null input throws inside the try
     * block and yields false, while "NaN" parses and counts as readable.
     */
    private static boolean isReadable(String variationRaw) {
        try {
            Float.parseFloat(variationRaw);
            return true;
        } catch (Exception exception) {
            return false;
        }
    }
}
