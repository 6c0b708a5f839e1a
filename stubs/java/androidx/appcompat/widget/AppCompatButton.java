// Stand-in for AndroidX's (appcompat) AppCompatButton: the framework Button under the name the app's layouts and code use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Just a button. */
public class AppCompatButton extends android.widget.Button {

    public AppCompatButton(Context context) {
        super(context);
    }

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
