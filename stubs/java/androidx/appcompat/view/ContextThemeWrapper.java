// Stand-in for AndroidX's (appcompat) ContextThemeWrapper: the framework one under the name the app uses.
package androidx.appcompat.view;

import android.content.Context;

/** A context with its own theme on top of another context. */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
