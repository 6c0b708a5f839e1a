// Stand-in for AndroidX's DiffUtil, holding its ItemCallback.
package androidx.recyclerview.widget;

/** DiffUtil: compares two lists item by item through an ItemCallback. */
public class DiffUtil {

    /** Stand-in for DiffUtil.ItemCallback. */
    public abstract static class ItemCallback {

        public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

        public abstract boolean areItemsTheSame(Object oldItem, Object newItem);
    }
}
