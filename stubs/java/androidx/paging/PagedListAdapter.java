// Stand-in for AndroidX paging's PagedListAdapter: c_3 = its differ; rows are made by
// onCreateViewHolder and bound by onBindViewHolder.
package androidx.paging;

import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter over a paged list; the item count is the loaded items of the list. */
public abstract class PagedListAdapter<T> extends RecyclerView.Adapter {

    /** The differ holding the shown list (minified field name). */
    public final AsyncPagedListDiffer<T> c_3;

    protected PagedListAdapter(DiffUtil.ItemCallback diffCallback) {
        c_3 = new AsyncPagedListDiffer<>(this, diffCallback);
    }

    public void submitList(PagedList<T> pagedList) {
        c_3.submitList(pagedList);
    }

    public PagedList<T> getCurrentList() {
        return c_3.getCurrentList();
    }

    protected T getItem(int position) {
        return c_3.getItem(position);
    }

    @Override
    public int getItemCount() {
        return c_3.getItemCount();
    }
}
