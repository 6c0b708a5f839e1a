// Stand-in for AndroidX's ContextCompat (core).
package androidx.core.content;

import android.content.Context;

/** b(context, id) = getColor: the color resource in the context's theme. */
public class ContextCompat {

    private ContextCompat() {
    }

    /**
     * Needs API 23 here; the library also serves older APIs.
     */
    public static int getColor(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}
