// Stand-in for AndroidX's (appcompat) PopupMenu under its real name; the same class as l.b.i.n0.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import l.b.i.n0;

/** The popup menu under its real name (getMenu, setOnMenuItemClickListener, show live in n0). */
public class PopupMenu extends n0 {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
