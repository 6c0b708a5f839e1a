// Stand-in for AndroidX's (appcompat) AppCompatImageView: the framework ImageView under the name the app's layouts and code use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Just an image view. */
public class AppCompatImageView extends android.widget.ImageView {

    public AppCompatImageView(Context context) {
        super(context);
    }

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
