/*
 * Bundles one feed item, its activity and the row callback for ThumbnailLoader. It also supplies
 * two helpers: a cached-thumbnail lookup in the local news table and a page download over HTTP.
 */
package app.trading;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.firestore.IpoDatabase;
import app.trading.callbacks.ChartHost;
import dorravex.news.FeedConfig;

public class NewsImageFetcher {

	public final FeedConfig item;
	public final Activity activity;
	public ChartHost callback = null;

	public NewsImageFetcher(Activity activity, ChartHost notifier, FeedConfig item) {

		this.activity = activity;
		callback = notifier;
		this.item = item;
	}

	/**
	 * Reads the first news row whose news_url equals url and builds a FeedConfig from its url,
	 * thumbnail and date columns, then returns that object's domain. It returns null if the
	 * context is null, there is no helper or no row matches.
	 */
	public static String findThumbnailByUrl(Context context, String url) {
		FeedConfig model = null;
		if (context != null) {
			SQLiteOpenHelper helper = IpoDatabase.getInstance(context);
			if (helper != null) {
				Cursor cursor = helper.getReadableDatabase()
						.query("news", new String[]{"news_url", "news_thumbnail", "news_date"}, "news_url=?",
						new String[]{String.valueOf(url)}, null, null, null, null);
				// The cursor is closed on both branches, whether or not a row matched.
				if (cursor != null && cursor.moveToFirst()) {
					model = new FeedConfig(cursor.getString(0), cursor.getString(1), cursor.getString(2));
					cursor.close();
				} else if (cursor != null) {
					cursor.close();
				}
			}
		}
		if (model == null)
			return null;
		return model.domain;
	}

	/**
	 * Sends a GET with a browser-style User-Agent and a 3000 ms timeout, and returns whatever
	 * HttpUtils.sendRequest gives back.
	 */
	public final String fetchPage(String url) {
		HttpRequest httpReq = new HttpRequest();
		httpReq.method = "GET";
		httpReq.url = url;
		httpReq.headers.put("User-Agent", "Mozilla/5.0");
		httpReq.headers.put("Accept", "*/*");

		httpReq.timeoutMs = 3000;
		return HttpUtils.sendRequest(httpReq);
	}
}
