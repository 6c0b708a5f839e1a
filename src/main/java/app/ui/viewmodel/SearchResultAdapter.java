/*
 * Binds paged SearchResult items into rows inflated from stock_row_search. For each position it
 * fetches the item through the differ, then fills name, symbol, target name, target symbol and
 * logo, giving highlighted text a green ForegroundColorSpan through s_2.F. A row whose highlighted
 * name is empty is set GONE, and target fields appear only when the main name or symbol does not
 * already contain them. Logos load from Firebase Storage through Glide, with LogoLoadListener
 * switching their visibility. DiffCallback matches items by objectId and compares contents through
 * SearchResult equality.
 */
package app.ui.viewmodel;

import android.graphics.Color;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import app.dorravex.android.trading.selection.Selectable;

import java.util.Objects;

import l.u.s_2;
import kotlin.text.StringsKt;

public final class SearchResultAdapter extends PagedListAdapter {
    public final MainActivity mainActivity;
    public final Selectable clickHandler;
    /**
     * One stateless callback shared by every adapter and handed to the PagedListAdapter
     * constructor.
     */
    public static final SearchResultAdapter.DiffCallback Companion = new SearchResultAdapter.DiffCallback();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_row_search, parent, false);

        MainActivity activity = this.mainActivity;
        // Each holder gets the same activity and click handler as the adapter.
        return new SearchResultViewHolder(activity, view, this.clickHandler);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;

        // item lookup through the paged list differ, loading around the position
        AsyncPagedListDiffer<SearchResult> differ = this.c_3;
        // When differ.f is null the item comes from differ.g without loadAround, and with both
        // null the lookup throws; otherwise loadAround(position) runs first and differ.f is read
        // again before indexing.
        PagedList pagedList = differ.f;
        Object item;
        if (pagedList == null) {
            PagedList snapshot = differ.g;
            if (snapshot == null) {
                throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
            }
            item = snapshot.s.get(position);
            if (item != null) {
                snapshot.u = item;
            }
        } else {
            pagedList.loadAround(position);
            pagedList = differ.f;
            item = pagedList.s.get(position);
            if (item != null) {
                pagedList.u = item;
            }
        }

        SearchResult searchResult = (SearchResult) item;

        // A null item leaves the recycled row showing whatever it was last bound to.
        if (searchResult != null) {

            TextView companyName = (TextView)holder.itemView.findViewById(R.id.company_name);

            SpannedString stockName;
            ImageView logoView;

            // A null or empty highlighted name hides the whole row, though the views below are
            // still bound.
            if(searchResult.getHighlightedName() == null || searchResult.getHighlightedName().toString().length() == 0){
                holder.itemView.setVisibility(View.GONE);
            }else {
                holder.itemView.setVisibility(View.VISIBLE);

                if (companyName != null){
                    g.b.b.a.b.c sequence = searchResult.getHighlightedName();
                    stockName = sequence != null ? s_2.F(sequence, new ForegroundColorSpan(Color.GREEN)) : null;
                    companyName.setText(stockName);
                }

                // Holders are recycled, so a no-op listener is still set to replace one left from
                // an earlier binding.
                if(holder.clickHandler == null)
                    holder.itemView.setOnClickListener(
                            new View.OnClickListener() {
                                public final void onClick(View it) {
                                }
                            });
                else
                    holder.itemView.setOnClickListener(
                            new View.OnClickListener() {
                                public final void onClick(View it) {
                                    // The highlighted name is read at click time, not captured at
                                    // bind time.
                                    g.b.b.a.b.c sequence = searchResult.getHighlightedName();
                                    if(holder.clickHandler != null)
                                        holder.clickHandler.setSelectedName(sequence);
                                }
                            });

            }

            TextView stockSymbol = (TextView)holder.itemView.findViewById(R.id.stock_symbol);

            if (stockSymbol != null) {
                // INVISIBLE, unlike GONE, keeps the symbol's space so the row layout does not
                // shift.
                if (searchResult.getHighlightedSymbol() == null || searchResult.getHighlightedSymbol().toString().length() == 0) {
                    stockSymbol.setVisibility(View.INVISIBLE);
                } else {
                    // Shown only when the highlighted symbol has text, colored like the name.
                    stockSymbol.setText( searchResult.getHighlightedSymbol() != null ? s_2.F(searchResult.getHighlightedSymbol(), new ForegroundColorSpan(Color.GREEN)) : null);
                    stockSymbol.setVisibility(View.VISIBLE);

                }
            }


                TextView spacTargetName = (TextView)holder.itemView.findViewById(R.id.spac_target_name);

            if (spacTargetName != null) {
                // The check is case-sensitive, and an empty targetName is contained in any name,
                // so it hides the view. Example: name "Acme Holdings" with targetName "Acme" hides
                // it; targetName "Beta Labs" shows it, plain when its highlight is empty.
                if (!StringsKt.contains(searchResult.name, searchResult.targetName, false)) {
                    CharSequence targetName;
                    if (searchResult.getHighlightedTargetName() != null && searchResult.getHighlightedTargetName().toString().length() != 0) {
                        targetName = searchResult.getHighlightedTargetName() != null ? s_2.F(searchResult.getHighlightedTargetName(), new ForegroundColorSpan(Color.GREEN)) : null;
                        spacTargetName.setText(targetName);
                        spacTargetName.setVisibility(View.VISIBLE);
                    } else if (searchResult.targetName.length() == 0) {
                        spacTargetName.setVisibility(View.GONE);
                    } else {
                        // Highlight empty but plain text present: shown without coloring.
                        targetName = searchResult.targetName;
                        spacTargetName.setText(targetName);
                        spacTargetName.setVisibility(View.VISIBLE);


                    }
                } else {
                    spacTargetName.setVisibility(View.GONE);
                }
            }

            TextView spacTargetSymbol = (TextView)holder.itemView.findViewById(R.id.spac_target_symbol);

            if (spacTargetSymbol != null) {
                // Same rule for symbols: symbol "ABCU" with targetSymbol "ABC" hides this view.
                if (!StringsKt.contains(searchResult.symbol, searchResult.targetSymbol, false)) {
                    CharSequence targetSymbol;
                    if (searchResult.getHighlightedTargetSymbol() != null && searchResult.getHighlightedTargetSymbol().toString().length() != 0) {
                        targetSymbol = searchResult.getHighlightedTargetSymbol() != null ? s_2.F(searchResult.getHighlightedTargetSymbol(), new ForegroundColorSpan(Color.GREEN)) : null;
                        spacTargetSymbol.setText(targetSymbol);
                        spacTargetSymbol.setVisibility(View.VISIBLE);
                    } else if (searchResult.targetSymbol.length() == 0) {
                        spacTargetSymbol.setVisibility(View.GONE);
                    } else {
                        spacTargetSymbol.setText(searchResult.targetSymbol);
                        spacTargetSymbol.setVisibility(View.VISIBLE);
                    }
                } else {
                    spacTargetSymbol.setVisibility(View.GONE);
                }
            }

            logoView = (ImageView)holder.itemView.findViewById(R.id.stock_logo);
            if (logoView != null) {
                // No logo URL removes the logo view from the layout.
                if (searchResult.logoUrl.length() == 0)
                    logoView.setVisibility(View.GONE);
                else {
                    try {
                        // INVISIBLE holds the slot while loading; LogoLoadListener then shows or
                        // removes it.
                        logoView.setVisibility(View.INVISIBLE);
                        StorageReference storageReference = FirebaseStorage.a().c(searchResult.logoUrl);
                        g.d.a.c.e(holder.itemView).p(storageReference).I(new LogoLoadListener(logoView)).H(logoView);
                    } catch (Exception e) {
                        logoView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        private DiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(Object first, Object second) {
            // Contents compare through SearchResult.equals, so only the hits matter.
            SearchResult oldItem = (SearchResult) first;
            SearchResult newItem = (SearchResult) second;
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object first, Object second) {
            // Identity is objectId alone: two results that both lack the key keep the empty
            // default and count as the same item.
            SearchResult oldItem = (SearchResult) first;
            SearchResult newItem = (SearchResult) second;
            return Objects.equals(oldItem.objectId, newItem.objectId);
        }
    }

    /**
     * clickHandler may be null, in which case rows get a listener that does nothing.
     */
    public SearchResultAdapter(MainActivity mainActivity, Selectable clickHandler) {
        super(Companion);
        this.mainActivity = mainActivity;
        this.clickHandler = clickHandler;
    }
}
