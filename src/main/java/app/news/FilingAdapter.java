/*
 * Binds a list of SEC filings to RecyclerView rows. Each row shows the title with its leading form
 * type enlarged and tinted, and the date rewritten into a long readable form. A tap on the row is
 * handed to a FilingClickListener built for that row's filing. The adapter keeps the caller's list
 * itself, so changes the caller makes to it are what later binds read.
 */
package app.news;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FilingAdapter extends RecyclerView.Adapter {

    /**
     * Same list object the caller passed in; it is read on every bind and count.
     */
    public final List<Filing> filings;
    public final Activity activity;

    public FilingAdapter(List<Filing> filings, Activity activity) {
        this.filings = filings;
        this.activity = activity;
    }

    public static class FilingViewHolder extends RecyclerView.ViewHolder {

        public static final int NONE = 0;

        /**
         * The adapter reads this field, which holds the same view that was handed to the base
         * class.
         */
        public final View itemView;
        public final Activity activity;

        public FilingViewHolder(Activity activity, View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.activity = activity;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the custom layout
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View row = inflater.inflate(R.layout.filing_row, parent, false);

        // return a new holder instance
        return new FilingViewHolder(activity, row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final FilingViewHolder holder = (FilingViewHolder) viewHolder;
        // Guards against binding a position the list does not hold; the row then keeps whatever it
        // showed before.
        if (filings == null || position < 0 || position >= filings.size()) {
            return;
        }

        final Filing filing = filings.get(position);
        if (holder.itemView == null || filing == null) {
            return;
        }

        final TextView title = (TextView) holder.itemView.findViewById(R.id.filing_name);
        // Both spans cover the first type.length() characters, so the title is expected to begin
        // with the form type and type must be no longer than title. For example, type "S-1" with
        // title "S-1 for XYZ" enlarges and colours just "S-1".
        if (title != null && filing.title != null && filing.type != null) {
            // prepare the SEC document headline
            final SpannableString filingItem = new SpannableString(filing.title);
            // make the SEC form type wider
            filingItem.setSpan(
                    new RelativeSizeSpan(1.3f),    // scale the text
                    0,                        // start
                    filing.type.length(),           // end
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // change color of the SEC form type
            filingItem.setSpan(
                    new ForegroundColorSpan(holder.activity.getResources().getColor(R.color.colorNews_title)),
                    0,
                    filing.type.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // assign the SEC document headline to the view
            title.setText(filingItem);
        }
        else {
            // keep old content
            return;
        }

        final TextView date = (TextView) holder.itemView.findViewById(R.id.filing_date);
        if (date != null && filing.date != null) {
            // reformat the date string to a nicer format
            String value = filing.date;
            // An empty string skips parsing and is shown as is. Text that fails to parse also
            // falls back to the trimmed-less raw value.
            if (value.length() >= 1) {
                final String trimmed = value.trim();
                // Z expects a numeric offset such as -0500. A bare offset with a colon, such as
                // -05:00, does not match, and the raw text is shown instead.
                final SimpleDateFormat incoming = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                try {
                    Date parsed = incoming.parse(trimmed);
                    if (parsed != null) {
                        // Output uses the device's default time zone, English day and month names,
                        // and a 12-hour clock with AM/PM.
                        final SimpleDateFormat outgoing = new SimpleDateFormat("EEEE, dd MMMM yyyy - hh:mm a", Locale.US);
                        value = outgoing.format(parsed);
                    }
                }
                catch (Exception exception) { }
            }
            date.setText(value);
        }
        else if (date != null) {
            // no date: clear the one a recycled row still shows
            date.setText("");
        }

        // click on item opens the document
        holder.itemView.setOnClickListener(new FilingClickListener(holder, filing));
    }

    /**
     * RecyclerView asks for this count to decide how many rows to bind. The list size is read
     * fresh on each call.
     */
    @Override
    public int getItemCount() {
        return filings.size();
    }

}
