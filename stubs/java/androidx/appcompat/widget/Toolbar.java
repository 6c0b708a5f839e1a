// Stand-in for AndroidX's (appcompat) Toolbar: the framework Toolbar under the name the app's layouts and code use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app bar view; AppCompatActivity hands it to the framework as the action bar. */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
