// Stand-in for AndroidX's FragmentStatePagerAdapter.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are fragments: each page is made by getItem, added with
 * its view into the pager through the FragmentManager, and removed again when the pager lets the
 * page go. Only the primary page's options menu is shown.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private Fragment primaryItem;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * getItem throws here, while AndroidX declares it abstract, so a subclass must override it.
     */
    public Fragment getItem(int position) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no pages");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment == null) {
            throw new IllegalStateException("getItem returned no fragment for page " + position);
        }
        fragment.setMenuVisibility(false);
        fragmentManager.addFragment(container, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primaryItem) {
            primaryItem = null;
        }
        // No fragment state is saved here, unlike AndroidX, which keeps each removed page's state
        // to restore it later.
        fragmentManager.removeFragment(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            primaryItem = fragment;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }
}
