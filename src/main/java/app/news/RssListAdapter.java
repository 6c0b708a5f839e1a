/*
 * Shows RssItems in a RecyclerView. Every row inflates both a large and a small container, and
 * binding shows one of them according to the item's largeLayout flag, which the constructor sets.
 * filterAndSortItems is a separate static step that filters by provider domain, reformats dates,
 * fills missing thumbnails and sorts newest first. Binding picks view ids by size. It loads the
 * image by direct request or through a background ThumbnailLoader, and attaches a
 * NewsClickListener.
 */
package app.news;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.R;

import dorravex.news.FeedConfig;
import dorravex.news.NewsProvider;
import app.trading.DateUtils;
import app.trading.NewsImageFetcher;
import app.trading.ThumbnailLoader;
import app.trading.callbacks.ChartHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RssListAdapter extends RecyclerView.Adapter {

    public static final int DEFAULT_VIEW_TYPE = 0;

    public final NewsProvider settings;
    public final Activity activity;
    public final List<RssItem> items;

    /**
     * Holders are recycled, so large and position are rewritten on every bind. Being a ChartHost
     * lets the holder be handed to NewsImageFetcher.
     */
    public static class RssItemViewHolder extends RecyclerView.ViewHolder implements ChartHost {

        public boolean large = false;
        public int position;
        public final Activity activity;
        public final View rowView;
        public final NewsProvider settings;

        public RssItemViewHolder(Activity activity, View view, NewsProvider settings) {
            super(view);
            this.rowView = view;
            this.activity = activity;
            this.settings = settings;
        }

    }

    /**
     * Returns null, not an empty list, for empty input. Filtering builds a new list, but the items
     * are shared and are changed in place: pubDate is rewritten and imageUrl may be filled.
     */
    public static List<RssItem> filterAndSortItems(Context context, List<RssItem> items, NewsProvider provider) {
        if (items.isEmpty()) return null;

        if (provider.domain != null && !provider.domain.isEmpty()) {
            final List<RssItem> filtered = new ArrayList<>();
            for (RssItem item : items) {
                if (item.link != null) {
                    // The link is lowercased before matching, but the domain is used as given.
                    if (item.link.toLowerCase().contains(provider.domain)) {
                        filtered.add(item);
                    }
                }
            }
            items = filtered;
        }

        for (RssItem item : items) {
            // Runs before the link check, so items without a link still get a formatted date.
            item.pubDate = DateUtils.formatHttpDate(item.pubDate);
            if (item.link == null || item.link.equals("")) {
                continue;
            }
            if (item.imageUrl == null || item.imageUrl.isEmpty()) {
                // no thumbnail in the feed, look one up for the link
                if (item.link != null && !item.link.isEmpty()) {
                    // Called synchronously once for each linked item that has no image. A null
                    // result leaves imageUrl unchanged.
                    final String thumbnailUrl = NewsImageFetcher.findThumbnailByUrl(context, item.link);
                    if (thumbnailUrl != null) {
                        item.imageUrl = thumbnailUrl;
                    }
                }

            }
        }

        // RssItem.compareTo parses pubDate with its own pattern and puts any value that fails
        // after all parsed ones. Collections.sort is stable, so those items keep their relative
        // order.
        Collections.sort(items); // sort by date
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // If any guard below fails (position out of range, null activity, row or item), the row
        // keeps its previous content.
        RssItemViewHolder holder = (RssItemViewHolder) viewHolder;
        if (items != null) {
            if (position >= 0) {
                if (position < items.size()) {
                    RssItem item = items.get(position);
                    if (holder.activity != null) {
                        if (holder.rowView != null) {
                            if (item != null) {
                                holder.position = position;
                                holder.large = item.largeLayout;

                                final View topRowView = holder.rowView.findViewById(R.id.rss_container_large);
                                final View bottomRowView = holder.rowView.findViewById(R.id.rss_container_small);
                                topRowView.setVisibility(item.largeLayout ? View.VISIBLE : View.GONE);
                                bottomRowView.setVisibility(item.largeLayout ? View.GONE : View.VISIBLE);

                                final TextView titleTextView = holder.rowView.findViewById(holder.large ? R.id.rss_title_large : R.id.rss_title_small);
                                titleTextView.setText(item.title);
                                titleTextView.setMaxLines(2);
                                final TextView descTextView = holder.rowView.findViewById(holder.large ? R.id.rss_description_large : R.id.rss_description_small);
                                // With direct set, the description shows up to 3 lines. Otherwise
                                // it is hidden and the title, looked up again by the same id, may
                                // use 5 lines.
                                if (holder.settings.direct) {
                                    descTextView.setVisibility(View.VISIBLE);
                                    descTextView.setText(item.description);
                                    descTextView.setMaxLines(3);
                                } else {
                                    descTextView.setVisibility(View.GONE); // hide description feed
                                    TextView sizeDescView = holder.rowView.findViewById(holder.large ? R.id.rss_title_large : R.id.rss_title_small);
                                    sizeDescView.setMaxLines(5);
                                }

                                TextView pubDateTextView = ((TextView) holder.rowView.findViewById(holder.large ? R.id.rss_pub_date_large : R.id.rss_pub_date_small));
                                pubDateTextView.setText(item.pubDate);

                                ((TextView) holder.rowView.findViewById(holder.large ? R.id.rss_page_url_large : R.id.rss_page_url_small)).setText(item.link);

                                final ImageView imageView = holder.rowView.findViewById(holder.large ? R.id.rss_image_large : R.id.rss_image_small);
                                String url = item.imageUrl;
                                RssItemViewHolder resultView = holder;

                                // The title is stored as the row's tag.
                                holder.rowView.setTag(item.title);
                                // The image is requested only when the url is non-empty and the
                                // check on the application context returns true. Exceptions from
                                // the request are swallowed and leave the view as it is.
                                if (url != null && !url.isEmpty() && g.h.e.d0.f0.h.Q(holder.activity.getApplicationContext())) {
                                    try {
                                        g.d.a.c.d(holder.activity.getApplicationContext())
                                                .q(url)
                                                .I(new RssImageLoadListener(resultView))
                                                .H(imageView)
                                        ;
                                    } catch (Exception ex) {
                                    }
                                } else {
                                    // With no url, or when the check fails, the image is hidden
                                    // and a background thumbnail lookup starts for this position
                                    // and link, but only if the fetcher ended up with a callback.
                                    imageView.setVisibility(View.GONE);

                                    NewsImageFetcher fetcher = new NewsImageFetcher(holder.activity, holder, new FeedConfig(position, item.link, item.pubDate));
                                    if (holder.activity != null && fetcher.callback != null) {
                                        new Thread(new ThumbnailLoader(fetcher)).start();
                                    }
                                }

                                // A fresh listener is set on every bind, so a recycled row never
                                // keeps the previous item.
                                holder.rowView.setOnClickListener(new NewsClickListener(holder, item));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is used for every view type; viewType is not read.
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rss_row_container, parent, false);
        final View parentView = rowView;
        RssItemViewHolder viewHolder = new RssItemViewHolder(activity, parentView, settings);
        return viewHolder;
    }

    // Return the size of your list (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Marks the first non-null item and then every fifth one after it as a large candidate, unless
     * its link is a blocked domain. With 12 non-null items, positions 0, 5 and 10 are candidates.
     * Null entries do not advance the count, and a blocked candidate still restarts it.
     */
    public RssListAdapter(List<RssItem> items, Activity act, NewsProvider pSettings) {
        if (items != null && items.size() >= 1) {
            int pos = -1;
            for (final RssItem item : items) {
                if (item == null) {
                    continue;
                }
                if (pos < 0) {
                    item.largeLayout = !NewsProvider.isBlockedDomain(item.link);
                    pos = 0;
                } else {
                    pos++;
                    item.largeLayout = false;
                    if (pos > 4) {
                        item.largeLayout = !NewsProvider.isBlockedDomain(item.link);
                        pos = 0;
                    }
                }
            }
        }

        // The list is kept as passed, so the largeLayout flags are written into the caller's
        // items.
        this.items = items;
        this.activity = act;
        this.settings = pSettings;
    }

}
