// Stand-in for AndroidX's Fragment, under the real class name and the member names the app calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OwnerLifecycle;

/**
 * A piece of screen with its own view and lifecycle, hosted by a FragmentActivity through its
 * FragmentManager, which calls its lifecycle callbacks.
 *
 * Only the host is visible to other classes (the app reaches it to start activities); the rest
 * is package-private, for the manager's bookkeeping.
 */
public class Fragment {

    /** The fragment's view; null before onCreateView and after onDestroyView. */
    View mView;

    Bundle mArguments;

    /** The host; null while the fragment is not attached. */
    public FragmentHostCallback mHost;

    // Bookkeeping of the FragmentManager.
    int fragmentState = FragmentManager.INITIALIZING;
    FragmentManager fragmentManager;
    FragmentActivity hostActivity;
    ViewGroup containerView;
    int containerViewId;
    int layoutId;
    String fragmentTag;
    boolean fromLayout;
    boolean hasOptionsMenu;
    boolean menuVisible = true;
    OwnerLifecycle viewLifecycle;
    // The child manager, typed so that its package-private members are reachable.
    FragmentManager childManager;

    public Fragment() {
    }

    // ----- lifecycle -----

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    // ----- options menu -----

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** setHasOptionsMenu: the fragment's menu items join the activity's options menu. */
    public void setHasOptionsMenu(boolean hasMenu) {
        if (hasOptionsMenu != hasMenu) {
            hasOptionsMenu = hasMenu;
            invalidateHostMenu();
        }
    }

    /** A pager calls this with false for the pages that are not shown, so their items stay out. */
    public void setMenuVisibility(boolean visible) {
        if (menuVisible != visible) {
            menuVisible = visible;
            if (hasOptionsMenu) {
                invalidateHostMenu();
            }
        }
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    private void invalidateHostMenu() {
        if (hostActivity != null && fragmentState >= FragmentManager.CREATED) {
            hostActivity.invalidateOptionsMenu();
        }
    }

    // ----- host access -----

    /** The host activity, or null while the fragment is not attached. */
    public final FragmentActivity getActivity() {
        return hostActivity;
    }

    public FragmentActivity requireActivity() {
        if (hostActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return hostActivity;
    }

    /** The host's context, or null while the fragment is not attached. */
    public Context getContext() {
        return hostActivity;
    }

    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** getResources: the host's resources; throws while not attached. */
    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public View getView() {
        return mView;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /** setArguments; only allowed before the fragment is added. */
    public void setArguments(Bundle args) {
        // Throws as soon as the fragment has been brought past INITIALIZING, while the library
        // throws only once its state has been saved.
        if (fragmentManager != null && fragmentState > FragmentManager.INITIALIZING) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    /** The lifecycle of the fragment's view: destroyed with the view. */
    public LifecycleOwner getViewLifecycleOwner() {
        // Unlike the library, this does not throw when onCreateView gave no view, because the
        // manager sets the view lifecycle before it calls onCreateView.
        if (viewLifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycle;
    }

    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * The manager of the fragments nested in this one (e.g. the pages of a pager in its view):
     * their containers are looked up in this fragment's view, they follow its lifecycle and go
     * with its view and with it.
     */
    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            if (hostActivity == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            childManager = new FragmentManager(hostActivity);
            childManager.parent = this;
            childManager.dispatchState(fragmentState);
        }
        return (FragmentManager) childManager;
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    public final boolean isAdded() {
        return hostActivity != null && fragmentManager != null;
    }

    public final boolean isResumed() {
        return fragmentState >= FragmentManager.RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public final String getTag() {
        return fragmentTag;
    }

    public final int getId() {
        return layoutId != 0 ? layoutId : containerViewId;
    }

    public void startActivity(Intent intent) {
        startActivityForResult(intent, -1, null);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.onStartActivityFromFragment(this, intent, requestCode, options);
    }

    /**
     * No shown code calls this: results of startActivityForResult reach the host activity with the
     * raw request code, while the library routes them back to the fragment.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (getId() != 0 ? " id=0x" + Integer.toHexString(getId()) : "")
                + (fragmentTag != null ? " tag=" + fragmentTag : "") + "}";
    }
}
