// Stand-in for AndroidX paging's PagedListAdapter (minified name l.v.j_2): i = submitList, c_3 = its
// differ; rows are made by f (onCreateViewHolder) and bound by e (onBindViewHolder).
package l.v;

import androidx.recyclerview.widget.RecyclerView;

import l.w.b.o_2;

/** A RecyclerView adapter over a paged list; the item count is the loaded items of the list. */
public abstract class j_2<T> extends RecyclerView.Adapter {

    /** The differ holding the shown list (minified field name). */
    public final a<T> c_3;

    protected j_2(o_2.d diffCallback) {
        c_3 = new a<>(this, diffCallback);
    }

    public void submitList(i<T> pagedList) {
        i(pagedList);
    }

    /** submitList under its minified name. */
    public void i(i<T> pagedList) {
        c_3.submitList(pagedList);
    }

    public i<T> getCurrentList() {
        return c_3.getCurrentList();
    }

    protected T getItem(int position) {
        return c_3.getItem(position);
    }

    @Override
    public int a() {
        return c_3.getItemCount();
    }
}
