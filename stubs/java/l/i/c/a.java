// Stand-in for AndroidX's ContextCompat (core), under the minified names the app uses.
package l.i.c;

import android.content.Context;

/** b(context, id) = getColor: the color resource in the context's theme. */
public class a {

    private a() {
    }

    public static int b(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}
