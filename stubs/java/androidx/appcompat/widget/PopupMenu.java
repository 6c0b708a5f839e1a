// Stand-in for AndroidX's (appcompat) PopupMenu with its OnMenuItemClickListener.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/** A popup menu anchored to a view: the framework PopupMenu underneath. */
public class PopupMenu {

    /**
     * The app implements it without declaring a method, so the click method has a default body
     * (not handled).
     */
    public interface OnMenuItemClickListener {
        default boolean onMenuItemClick(MenuItem item) {
            return false;
        }
    }

    private final android.widget.PopupMenu popup;

    public PopupMenu(Context context, View anchor) {
        popup = new android.widget.PopupMenu(context, anchor);
    }

    public Menu getMenu() {
        return popup.getMenu();
    }

    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        if (listener == null) {
            popup.setOnMenuItemClickListener(null);
            return;
        }
        popup.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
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
