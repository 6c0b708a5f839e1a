// Stand-in for AndroidX Navigation UI's NavigationView destination listener (minified name
// l.u.w.e).
package l.u.w;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

import l.u.s_2;

/**
 * Checks the drawer item of the current destination; removes itself once the NavigationView is
 * gone.
 */
public class e implements NavController.OnDestinationChangedListener {

    private final WeakReference<NavigationView> viewReference;
    private final NavController navController;

    public e(WeakReference<NavigationView> viewReference, NavController navController) {
        this.viewReference = viewReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavigationView view = viewReference.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        if (destination instanceof NavGraph) {
            return;
        }
        Menu menu = view.getMenu();
        MenuItem match = null;
        for (int index = 0; index < menu.size() && match == null; index++) {
            MenuItem item = menu.getItem(index);
            if (s_2.matchDestination(destination, item.getItemId())) {
                match = item;
            } else if (item.hasSubMenu()) {
                Menu sub = item.getSubMenu();
                for (int subIndex = 0; subIndex < sub.size() && match == null; subIndex++) {
                    if (s_2.matchDestination(destination, sub.getItem(subIndex).getItemId())) {
                        match = sub.getItem(subIndex);
                    }
                }
            }
        }
        if (match != null) {
            // Only the first match is checked, and no item is unchecked; the NavigationUI listener
            // sets each top-level item's checked state to whether that item matches.
            match.setChecked(true);
        }
        view.updateMenuView();
    }
}
