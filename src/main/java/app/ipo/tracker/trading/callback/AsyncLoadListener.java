/*
 * loadInBackground must not touch views because it runs off the UI thread; the string it returns
 * is the result that onLoadFinished gets.
 */
package app.ipo.tracker.trading.callback;

/**
 * The three steps of an AsyncContentLoader run: onLoadStarted on the calling thread,
 * loadInBackground on a worker thread, onLoadFinished on the UI thread with what the second step
 * returned.
 */
public interface AsyncLoadListener {

    void onLoadStarted();

    String loadInBackground(String url);

    void onLoadFinished(String result);
}
