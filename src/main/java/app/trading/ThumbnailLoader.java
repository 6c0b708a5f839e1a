/*
 * Finds a thumbnail URL for one feed item and shows it in the list row that asked for it. First it
 * checks the local news table. On a miss it downloads the item's page, picks an image from the
 * markup, and stores the result, or an empty string, with today's date. Last, it posts to the UI
 * thread, where Glide loads the image only if the row still shows the same item.
 */
package app.trading;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drametor.dorravex.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.net.URL;

import app.data.firestore.IpoDatabase;
import app.news.RssListAdapter;
import app.news.RssThumbnailLoadListener;

public class ThumbnailLoader implements Runnable {
	public final NewsImageFetcher fetcher;

	public ThumbnailLoader(NewsImageFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void run() {
		// Without a callback there is no row to update, so nothing is looked up, fetched or
		// stored.
		if(fetcher.callback == null) {
			return;
		}


		String finalUrl = null;

		Application app = fetcher.activity.getApplication();
		if(app != null) {
			// look up a cached thumbnail first
			try {
				// A failed lookup is swallowed and treated like a cache miss.
				finalUrl = NewsImageFetcher.findThumbnailByUrl(app,
						fetcher.item.name);
			} catch (Exception ignored) {}
		}

		// A cached empty string is not null, so an item already stored without an image skips the
		// download and is never fetched again.
		if(finalUrl == null) {
			String url = fetcher.item.name;
			if(url != null && !url.isEmpty()) {
				// get from parse, save to db
				try {
					String data = fetcher.fetchPage(url);
					if(data != null && !data.isEmpty()) {
						Document document = Jsoup.parse(data);

						if(document != null) {
							// Candidates are tried in this order: og:image meta tags, img tags
							// whose src contains .png, .jpg or .jpeg in any case, any img tag,
							// then any element with property og:image. The first non-empty
							// selection is used.
							Elements list = document.select("meta[property=og:image]");

							if(list == null || list.size() <= 0)
								list = document.select("img[src~=(?i)\\.(png|jpe?g)]");
							if(list == null || list.size() <= 0)
								list = document.getElementsByTag("img");
							if(list == null || list.size() <= 0)
								list = document.getElementsByAttributeValue("property", "og:image");
							if(list != null && list.size() > 0) {
								Element element = list.first();
								if(element == null) {
									element = list.get(0);

									if(element == null) {
										element = list.get(1);
									}
								}

								if(element != null) {
									// Trying src, then data-mm-src, then content covers both img
									// and meta tags. jsoup's attr returns an empty string, not
									// null, when the attribute is missing.
									finalUrl = element.attr("src");
									if (finalUrl == null || finalUrl.isEmpty()) {
										finalUrl = element.attr("data-mm-src");
									}
									if (finalUrl == null || finalUrl.isEmpty()) {
										finalUrl = element.attr("content");
									}

									if(finalUrl != null) {
										// relative image paths are resolved against the page's address
										if (!finalUrl.isEmpty() && !finalUrl.contains("http")) {
											// If the page URL is malformed this throws, and the
											// catch below leaves finalUrl as the raw relative
											// value.
											URL base = new URL(url);
											finalUrl = new URL(base, finalUrl).toString();
										}
										if(finalUrl == null || finalUrl.isEmpty()) {
											finalUrl = null;
										}
									}
								}
							}
						}
					}
				} catch (Exception ignored) {
				}
			}

			// An empty domain records that no image was found, so the table lookup later returns
			// "" and the page is not fetched again. The item's url field receives today's date
			// before the insert.
			if(finalUrl != null && !finalUrl.isEmpty()) {
				// save to db
				fetcher.item.domain = finalUrl;
			}
			else {
				fetcher.item.domain = "";
			}
			fetcher.item.url = DateUtils.getToday();
			IpoDatabase.insertNews(app, fetcher.item);
		}

		// A final copy is needed for the UI-thread Runnable to read the result.
		final String loadedUrl = finalUrl;
		fetcher.activity.runOnUiThread( new Runnable() {

			@Override
			public void run() {
				boolean found = loadedUrl != null && !loadedUrl.isEmpty();

				String thumbnail = loadedUrl;

				if(fetcher.callback != null) {
					int index = fetcher.item.index;
					// The callback has to be an RssItemViewHolder for this cast to succeed.
					RssListAdapter.RssItemViewHolder holder = (RssListAdapter.RssItemViewHolder) fetcher.callback;
					// only a row that still shows this item gets the image
					if(found && index == holder.position) {
						View rowView = holder.rowView;
						if(rowView != null && holder.activity != null) {
							ImageView imageView = (ImageView) rowView.findViewById(holder.large ? R.id.rss_image_large
									: R.id.rss_image_small);
							// The image stays hidden until RssThumbnailLoadListener reacts to the
							// load. The check g.h.e.d0.f0.h.Q on the application context must also
							// pass.
							if(imageView != null && thumbnail != null && !thumbnail.isEmpty()
									&& g.h.e.d0.f0.h.Q(holder.activity.getApplicationContext())) {
								try {
									imageView.setVisibility(View.INVISIBLE);
									Glide.with(holder.activity.getApplicationContext()).load(thumbnail)
											.listener(new RssThumbnailLoadListener(holder)).into(imageView);
								} catch (Exception ignored) {
								}
							} else if(imageView != null) {
								// If that check fails, the image view is collapsed with GONE
								// rather than shown empty.
								imageView.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		});
	}
}
