/*
 * Runnable for a worker thread: searchVideos blocks on the network, then deliver passes the result
 * on toward the UI thread, always with first set to true.
 */
package app.ipo.tracker.video;

import app.ipo.stocks.list.StockInfo;

/**
 * Background job of the videos tab: searches the stock's videos and delivers them.
 */
public class VideoFetchTask implements Runnable {

    public final VideoLoader loader;
    public final StockInfo stock;

    public VideoFetchTask(VideoLoader loader, StockInfo stock) {
        this.loader = loader;
        this.stock = stock;
    }

    @Override
    public void run() {
        loader.deliver(true, loader.searchVideos(stock));
    }
}
