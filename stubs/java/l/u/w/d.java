// Stand-in for AndroidX Navigation UI's drawer item listener (NavigationUI's
// OnNavigationItemSelectedListener for a NavigationView; minified name l.u.w.d).
package l.u.w;

import android.view.MenuItem;
import android.view.ViewParent;
import androidx.customview.widget.Openable;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

import l.u.s_2;

/** A drawer click navigates to the item's destination and closes the drawer that holds the view. */
public class d implements NavigationView.OnNavigationItemSelectedListener {

    private final NavController navController;
    private final NavigationView navigationView;

    public d(NavController navController, NavigationView navigationView) {
        this.navController = navController;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean handled = s_2.A(item, navController);
        if (handled) {
            ViewParent parent = navigationView.getParent();
            // Only an Openable parent is closed here; NavigationUI also hides an enclosing bottom
            // sheet when the parent is not Openable.
            if (parent instanceof Openable) {
                ((Openable) parent).close();
            }
        }
        return handled;
    }
}
