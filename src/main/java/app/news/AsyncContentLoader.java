/*
 * Runs a listener's load off the main thread. loadContent calls onLoadStarted on the calling
 * thread, runs loadInBackground on a new thread, then posts the result through the activity's UI
 * thread to onLoadFinished. It does nothing if the activity or the listener is null when called.
 */
package app.news;

import android.app.Activity;

import app.ipo.tracker.trading.callback.AsyncLoadListener;

public class AsyncContentLoader {

    public final Activity activity;
    /**
     * Volatile so that a listener cleared or replaced from another thread is seen by both
     * runnables.
     */
    public volatile AsyncLoadListener loader = null;

    public AsyncContentLoader(Activity activity, AsyncLoadListener loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public void loadContent(final String url) {
        if (activity != null) {
            if (loader != null) {
                loader.onLoadStarted();
                new Thread(new Runnable() {
                    public void run() {
                        // read once, so that clearing it after the check cannot leave a null here
                        final AsyncLoadListener current = loader;
                        if (current != null) {
                            final String content = current.loadInBackground(url);
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The listener is read again at delivery: if it was
                                        // cleared meanwhile, the result is dropped; if it was
                                        // replaced, the new listener receives it.
                                        if (loader != null) {
                                            loader.onLoadFinished(content);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }).start();
            }
        }
    }

}
