// Stand-in for AndroidX's DiffUtil, holding its ItemCallback DiffUtil.d.
package androidx.recyclerview.widget;

/** DiffUtil: compares two lists item by item through an ItemCallback. */
public class DiffUtil {

    /**
     * Stand-in for DiffUtil.ItemCallback. Minified names as the app overrides them:
     * a = areContentsTheSame, b = areItemsTheSame.
     */
    public abstract static class d {

        public abstract boolean a(Object oldItem, Object newItem);

        public abstract boolean b(Object oldItem, Object newItem);

        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return a(oldItem, newItem);
        }

        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return b(oldItem, newItem);
        }
    }
}
