package app.ui.stocks.list;

import com.drametor.dorravex.MainActivity.IpoStatus;

import app.ipo.stocks.list.StockInfo;

import java.util.Comparator;

/**
 * Sorts stocks by the declaration order of their IpoStatus, with a missing or unknown status last.
 */
public class StatusComparator implements Comparator {
    public StatusComparator(EventLoader adapter) {}

    @Override
    public int compare(Object o1, Object o2) {
        StockInfo stock1 = (StockInfo) o1;
        StockInfo stock2 = (StockInfo) o2;
        try {
            IpoStatus status1 = IpoStatus.valueOf(stock1.status);
            IpoStatus status2 = IpoStatus.valueOf(stock2.status);
            return status1.ordinal() - status2.ordinal();
        } catch (Exception e) {
            // A missing or unknown status sorts after every known one.
            return Boolean.compare(!isStatus(stock1.status), !isStatus(stock2.status));
        }
    }

    private static boolean isStatus(String status) {
        for (IpoStatus ipoStatus : IpoStatus.values()) {
            if (ipoStatus.name().equals(status)) {
                return true;
            }
        }
        return false;
    }
}
