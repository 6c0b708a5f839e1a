// Stand-in for AndroidX's FragmentManager under its minified name; one type with androidx.fragment.app.FragmentManager.
package l.n.b;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The fragment manager of an activity. The app passes it both as r_2 and as FragmentManager;
 * r_2 extends FragmentManager so that every r_2 also is a FragmentManager.
 */
public class r_2 extends FragmentManager {

    public r_2(FragmentActivity activity) {
        super(activity);
    }
}
