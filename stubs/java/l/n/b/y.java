// Stand-in for AndroidX's FragmentStatePagerAdapter under its minified name: c = getCount,
// d = getItemPosition, e = getPageTitle, l = getItem. One type with the real-named adapter.
package l.n.b;

import androidx.fragment.app.FragmentStatePagerAdapter;

/** The fragment pager adapter as the minified-name adapters extend it. */
public abstract class y extends FragmentStatePagerAdapter {

    public y(r_2 fm) {
        super(fm);
    }
}
