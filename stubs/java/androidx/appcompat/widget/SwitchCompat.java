// Stand-in for AndroidX's (appcompat) SwitchCompat: the framework Switch under the name the app's layouts and code use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Just a switch (a CompoundButton). */
public class SwitchCompat extends android.widget.Switch {

    public SwitchCompat(Context context) {
        super(context);
    }

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
