/*
 * Adapter over a list of VideoItem that it reads but never changes. Rows are built in code as a
 * vertical LinearLayout holding two TextViews, so no layout resource is involved. Binding fills
 * both texts and installs a click listener that starts WebBrowserActivity with the video's watch
 * address in the "url" extra.
 */
package app.ipo.tracker.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.WebBrowserActivity;

import java.util.List;

/**
 * Rows of the videos tab: each shows the video's title and, below it, its channel and date. A tap
 * plays the video in the in-app browser.
 */
public class VideoAdapter extends RecyclerView.Adapter {

    public final List<VideoItem> videos;
    public final Activity activity;

    /**
     * The list must hold only VideoItem objects: the raw List is stored unchecked, so any other
     * type fails with a ClassCastException when its row is bound.
     */
    @SuppressWarnings("unchecked")
    public VideoAdapter(List videos, LifecycleOwner lifecycleOwner, Activity activity) {
        this.videos = videos;
        this.activity = activity;
    }

    /**
     * Keeps direct references to the two text views so binding never has to search the row.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView details;

        public VideoViewHolder(LinearLayout row, TextView title, TextView details) {
            super(row);
            this.title = title;
            this.details = details;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // 12dp converted to pixels for the screen density; the vertical padding is half of that,
        // 6dp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView details = new TextView(parent.getContext());
        row.addView(title);
        row.addView(details);
        return new VideoViewHolder(row, title, details);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final VideoItem video = videos.get(position);
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        holder.title.setText(video.title);
        // Keeps the first ten characters, the year-month-day part of a timestamp such as the
        // publishedAt text. Dates shorter than ten characters, or null, pass through unchanged.
        String date = video.date != null && video.date.length() >= 10 ? video.date.substring(0, 10) : video.date;
        // The separator and date are added only for a non-empty date, so an empty publishedAt
        // leaves just the channel.
        holder.details.setText(video.channel + (date == null || date.isEmpty() ? "" : " · " + date));
        // The listener is replaced on every bind, so a recycled row always opens the video it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent(activity.getApplicationContext(), WebBrowserActivity.class);
                intent.putExtra("url", video.getWatchUrl());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return videos == null ? 0 : videos.size();
    }
}
