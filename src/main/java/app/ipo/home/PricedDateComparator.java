package app.ipo.home;

import java.util.Comparator;
import java.util.Date;

import app.ipo.stocks.list.StockInfo;
import app.trading.DateUtils;

/**
 * Orders StockInfo items by parsed date, latest first. A date that is null or unparseable sorts after
 * every parsed one; if anything throws, the two compare as equal (0).
 */
public class PricedDateComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        StockInfo stock1 = (StockInfo) first;
        StockInfo stock2 = (StockInfo) second;
        int result = 0;
        try {
            Date stock1Date = DateUtils.parseDate(stock1.getDate());
            Date stock2Date = DateUtils.parseDate(stock2.getDate());
            if (stock1Date == null || stock2Date == null) result = Boolean.compare(stock1Date == null, stock2Date == null);
            else result = stock2Date.compareTo(stock1Date); // desc
        }
        catch (Exception ex) { }
        return result;
    }

    /**
     * The presenter argument is accepted but not stored.
     */
    public PricedDateComparator(WatchlistPresenter presenter) { }
}
