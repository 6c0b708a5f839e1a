// Stand-in for AndroidX Navigation's Navigation (the static lookup of a host's NavController).
package androidx.navigation;

import android.app.Activity;

/** Finds the NavController of a navigation host view. */
public final class Navigation {

    private Navigation() {
    }

    public static NavController findNavController(Activity activity, int viewId) {
        return NavController.find(activity, viewId);
    }
}
