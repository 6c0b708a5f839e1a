// Stand-in for AndroidX's ViewModelStore.
package androidx.lifecycle;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/** The models of one activity by key (field a, read and written by the app). */
public class ViewModelStore {

    public final HashMap<String, ViewModel> a = new HashMap<>();

    public ViewModelStore() {
    }

    /** Clears every model (onCleared) and forgets them. */
    public void clear() {
        for (ViewModel model : new ArrayList<>(a.values())) {
            model.onCleared();
        }
        a.clear();
    }
}
