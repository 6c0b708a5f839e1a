// Stand-in for AndroidX's ActivityCompat (core), under the minified name the app uses; r(...) is Navigation.findNavController merged into it.
package l.i.b;

import android.app.Activity;

import androidx.navigation.NavController;

/** Static helpers: r(activity, viewId) = the NavController of the navigation host with that id. */
public class f_2 {

    private f_2() {
    }

    public static NavController r(Activity activity, int viewId) {
        return NavController.find(activity, viewId);
    }
}
