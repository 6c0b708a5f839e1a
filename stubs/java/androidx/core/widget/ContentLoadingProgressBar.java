// Stand-in for AndroidX's ContentLoadingProgressBar (core): the framework ProgressBar under the name the app's layouts and code use.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A progress bar (shown and hidden by the app through setVisibility). */
public class ContentLoadingProgressBar extends ProgressBar {

    /**
     * No delayed show()/hide() here, unlike the library; visibility changes take effect at once.
     */
    public ContentLoadingProgressBar(Context context) {
        super(context);
    }

    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
