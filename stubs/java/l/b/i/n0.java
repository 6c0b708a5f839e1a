// Stand-in for AndroidX's (appcompat) PopupMenu with its OnMenuItemClickListener (n0.a), under the minified names the app uses.
package l.b.i;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/** A popup menu anchored to a view: the framework PopupMenu underneath. */
public class n0 {

    /**
     * OnMenuItemClickListener. The app implements it without declaring a method, so the click
     * method has a default body (not handled).
     */
    public interface a {

        default boolean onMenuItemClick(MenuItem item) {
            return false;
        }
    }

    private final PopupMenu popup;

    public n0(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
    }

    public Menu getMenu() {
        return popup.getMenu();
    }

    public void setOnMenuItemClickListener(final a listener) {
        if (listener == null) {
            popup.setOnMenuItemClickListener(null);
            return;
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return listener.onMenuItemClick(item);
            }
        });
    }

    public void show() {
        popup.show();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
