// Stand-in for AndroidX's ViewModelStore, under the minified name the app uses.
package l.q;

import java.util.ArrayList;
import java.util.HashMap;

/** The models of one activity by key (field a, read and written by the app). */
public class b0 {

    public final HashMap<String, w> a = new HashMap<>();

    public b0() {
    }

    /** Clears every model (onCleared) and forgets them. */
    public void clear() {
        for (w model : new ArrayList<>(a.values())) {
            model.onCleared();
        }
        a.clear();
    }
}
