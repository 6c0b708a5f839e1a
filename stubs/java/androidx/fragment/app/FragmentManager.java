// Stand-in for AndroidX's FragmentManager.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.OwnerLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragments of one activity: adds them, creates each one's view into its container,
 * moves them through their lifecycle as far as the activity is, and takes them down again. A
 * fragment's child manager (parent set) does the same for the fragments nested in that fragment,
 * as far as it is.
 *
 * Hosts such as pagers or a navigation host call addFragment/removeFragment/replace, which act at
 * once; app transactions (BackStackRecord) are committed to the main looper, as the real ones are.
 */
public class FragmentManager {

    // Fragment states, in order.
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int ACTIVITY_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    private static final String LOG_TAG = "FragmentManager";

    private final FragmentActivity activity;
    private final FragmentHostCallback host;
    private final List<Fragment> added = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int hostState = INITIALIZING;
    private boolean destroyed;
    /** The fragment whose child manager this is (Fragment.getChildFragmentManager), or null. */
    Fragment parent;

    protected FragmentManager(FragmentActivity activity) {
        this.activity = activity;
        this.host = new FragmentHostCallback(activity);
    }

    /** The activity that hosts these fragments. */
    public FragmentActivity getHostActivity() {
        return activity;
    }

    // ----- public API for hosts (pagers, navigation host) -----

    /**
     * Adds the fragment with its view in the container (the view is added to the container when
     * it has no parent yet) and brings it as far in its lifecycle as the activity is.
     */
    public void addFragment(ViewGroup container, Fragment fragment) {
        addFragment(container, fragment, null);
    }

    public void addFragment(ViewGroup container, Fragment fragment, String tag) {
        attach(fragment, container, container != null ? container.getId() : 0, tag, false);
    }

    /**
     * Like addFragment, but the view is not added to the parent: the caller places it. The view
     * is created at once (the activity must be created) and returned.
     */
    public View addFragmentView(ViewGroup parent, Fragment fragment, String tag) {
        attach(fragment, parent, parent != null ? parent.getId() : 0, tag, true);
        if (fragment.fragmentState < VIEW_CREATED) {
            moveToState(fragment, VIEW_CREATED);
        }
        return fragment.mView;
    }

    /** Adds the fragment into the view with this id (looked up in the activity), at once. */
    public void addFragment(int containerViewId, Fragment fragment, String tag) {
        attach(fragment, null, containerViewId, tag, false);
    }

    /**
     * Takes the fragment down (pause, stop, destroy view, destroy, detach) and removes its view
     * from its parent. Fragments whose container lies inside its view go first.
     */
    public void removeFragment(Fragment fragment) {
        if (!added.contains(fragment)) {
            return;
        }
        View view = fragment.mView;
        if (view != null) {
            for (Fragment other : new ArrayList<>(added)) {
                if (other != fragment && other.containerView != null && isInside(other.containerView, view)) {
                    removeFragment(other);
                }
            }
        }
        moveToState(fragment, INITIALIZING);
        added.remove(fragment);
        if (fragment.hasOptionsMenu) {
            activity.invalidateOptionsMenu();
        }
    }

    /** Removes every fragment shown in the container with this id and adds the given one, at once. */
    public void replace(int containerViewId, Fragment fragment) {
        replace(containerViewId, fragment, null);
    }

    public void replace(int containerViewId, Fragment fragment, String tag) {
        ViewGroup container = findContainer(containerViewId);
        removeInContainer(container, containerViewId);
        attach(fragment, container, containerViewId, tag, false);
    }

    /** Removes every fragment shown in the container and adds the given one, at once. */
    public void replace(ViewGroup container, Fragment fragment) {
        removeInContainer(container, container.getId());
        attach(fragment, container, container.getId(), null, false);
    }

    public Fragment findFragmentById(int id) {
        for (int index = added.size() - 1; index >= 0; index--) {
            Fragment fragment = added.get(index);
            if (fragment.layoutId == id) {
                return fragment;
            }
        }
        for (int index = added.size() - 1; index >= 0; index--) {
            Fragment fragment = added.get(index);
            if (fragment.containerViewId == id) {
                return fragment;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int index = added.size() - 1; index >= 0; index--) {
            Fragment fragment = added.get(index);
            if (tag.equals(fragment.fragmentTag)) {
                return fragment;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public BackStackRecord beginTransaction() {
        return new BackStackRecord(this);
    }

    /** Runs the committed transactions that have not run yet. */
    public boolean executePendingTransactions() {
        boolean ran = false;
        while (!pending.isEmpty()) {
            Runnable next = pending.remove(0);
            next.run();
            ran = true;
        }
        return ran;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Queues a committed transaction; it runs on the main looper (or in executePendingTransactions). */
    public void enqueue(final Runnable transaction) {
        pending.add(transaction);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pending.remove(transaction) && !destroyed) {
                    transaction.run();
                }
            }
        });
    }

    // ----- driven by the host activity -----

    void dispatchState(int state) {
        hostState = state;
        if (state == INITIALIZING) {
            destroyed = true;
            pending.clear();
            for (int index = added.size() - 1; index >= 0; index--) {
                if (index < added.size()) {
                    removeFragment(added.get(index));
                }
            }
            return;
        }
        for (Fragment fragment : new ArrayList<>(added)) {
            if (added.contains(fragment)) {
                moveToState(fragment, targetState(fragment));
            }
        }
    }

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean any = false;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (showsMenu(fragment)) {
                fragment.onCreateOptionsMenu(menu, inflater);
                any = true;
            }
            if (childrenShowMenu(fragment)) {
                any |= fragment.childManager.dispatchCreateOptionsMenu(menu, inflater);
            }
        }
        return any;
    }

    boolean dispatchPrepareOptionsMenu(Menu menu) {
        boolean any = false;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (showsMenu(fragment)) {
                fragment.onPrepareOptionsMenu(menu);
                any = true;
            }
            if (childrenShowMenu(fragment)) {
                any |= fragment.childManager.dispatchPrepareOptionsMenu(menu);
            }
        }
        return any;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (showsMenu(fragment) && fragment.onOptionsItemSelected(item)) {
                return true;
            }
            if (childrenShowMenu(fragment) && fragment.childManager.dispatchOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    // ----- internals -----

    private boolean showsMenu(Fragment fragment) {
        return fragment.hasOptionsMenu && fragment.menuVisible && fragment.fragmentState >= CREATED
                && added.contains(fragment);
    }

    /** The fragments nested in this one show their menus while its own menu may show. */
    private boolean childrenShowMenu(Fragment fragment) {
        return fragment.childManager != null && fragment.menuVisible && fragment.fragmentState >= CREATED
                && added.contains(fragment);
    }

    private void attach(Fragment fragment, ViewGroup container, int containerViewId, String tag, boolean fromLayout) {
        if (destroyed) {
            throw new IllegalStateException("Activity has been destroyed");
        }
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        if (fragment.fragmentManager != null && fragment.fragmentManager != this) {
            throw new IllegalStateException("Fragment " + fragment + " is already attached to another FragmentManager");
        }
        fragment.containerView = container;
        fragment.containerViewId = containerViewId;
        fragment.fromLayout = fromLayout;
        // A new tag overwrites an old one here; the library throws IllegalStateException when a
        // fragment's tag or container id would change.
        if (tag != null) {
            fragment.fragmentTag = tag;
        }
        added.add(fragment);
        moveToState(fragment, targetState(fragment));
        if (fragment.hasOptionsMenu) {
            activity.invalidateOptionsMenu();
        }
    }

    private int targetState(Fragment fragment) {
        if (hostState >= ACTIVITY_CREATED) {
            return hostState;
        }
        if (hostState == VIEW_CREATED || (hostState == CREATED && parent == null)) {
            if (fragment.fromLayout || fragment.containerView != null
                    || (fragment.containerViewId != 0 && findContainer(fragment.containerViewId) != null)) {
                return VIEW_CREATED;
            }
            return CREATED;
        }
        // A child manager whose parent has no view (yet, or any more): no child view.
        return hostState == CREATED ? CREATED : INITIALIZING;
    }

    private void moveToState(Fragment fragment, int target) {
        while (fragment.fragmentState < target && added.contains(fragment)) {
            stepUp(fragment);
        }
        while (fragment.fragmentState > target) {
            stepDown(fragment);
        }
    }

    private void stepUp(Fragment fragment) {
        switch (fragment.fragmentState) {
            case INITIALIZING:
                fragment.fragmentManager = this;
                fragment.hostActivity = activity;
                fragment.mHost = host;
                fragment.onAttach(activity);
                fragment.fragmentState = CREATED;
                // Saved state is always null here, in every lifecycle callback, since this manager
                // saves no fragment state.
                fragment.onCreate(null);
                dispatchChildren(fragment, CREATED);
                break;
            case CREATED:
                createView(fragment);
                dispatchChildren(fragment, fragment.fragmentState);
                break;
            case VIEW_CREATED:
                fragment.fragmentState = ACTIVITY_CREATED;
                fragment.onActivityCreated(null);
                fragment.onViewStateRestored(null);
                dispatchChildren(fragment, ACTIVITY_CREATED);
                break;
            case ACTIVITY_CREATED:
                fragment.fragmentState = STARTED;
                fragment.onStart();
                if (fragment.viewLifecycle != null) {
                    fragment.viewLifecycle.setState(OwnerLifecycle.STARTED);
                }
                dispatchChildren(fragment, STARTED);
                break;
            case STARTED:
                fragment.fragmentState = RESUMED;
                fragment.onResume();
                if (fragment.viewLifecycle != null) {
                    fragment.viewLifecycle.setState(OwnerLifecycle.RESUMED);
                }
                dispatchChildren(fragment, RESUMED);
                break;
            default:
                break;
        }
    }

    private void stepDown(Fragment fragment) {
        switch (fragment.fragmentState) {
            case RESUMED:
                dispatchChildren(fragment, STARTED);
                if (fragment.viewLifecycle != null) {
                    fragment.viewLifecycle.setState(OwnerLifecycle.STARTED);
                }
                fragment.fragmentState = STARTED;
                fragment.onPause();
                break;
            case STARTED:
                dispatchChildren(fragment, ACTIVITY_CREATED);
                if (fragment.viewLifecycle != null) {
                    fragment.viewLifecycle.setState(OwnerLifecycle.CREATED);
                }
                fragment.fragmentState = ACTIVITY_CREATED;
                fragment.onStop();
                break;
            case ACTIVITY_CREATED:
            case VIEW_CREATED:
                dispatchChildren(fragment, CREATED);
                if (fragment.viewLifecycle != null) {
                    fragment.viewLifecycle.setState(OwnerLifecycle.DESTROYED);
                }
                fragment.onDestroyView();
                View view = fragment.mView;
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
                fragment.mView = null;
                fragment.viewLifecycle = null;
                fragment.fragmentState = CREATED;
                break;
            case CREATED:
                dispatchChildren(fragment, INITIALIZING);
                fragment.childManager = null;
                fragment.onDestroy();
                fragment.onDetach();
                fragment.fragmentState = INITIALIZING;
                fragment.mHost = null;
                fragment.hostActivity = null;
                fragment.fragmentManager = null;
                fragment.containerView = null;
                break;
            default:
                fragment.fragmentState = INITIALIZING;
                break;
        }
    }

    /** The fragments nested in this one follow it (Fragment.getChildFragmentManager). */
    private static void dispatchChildren(Fragment fragment, int state) {
        if (fragment.childManager != null) {
            fragment.childManager.dispatchState(state);
        }
    }

    private void createView(Fragment fragment) {
        ViewGroup container = fragment.containerView;
        if (container == null && fragment.containerViewId != 0 && !fragment.fromLayout) {
            container = findContainer(fragment.containerViewId);
            if (container == null) {
                added.remove(fragment);
                moveToState(fragment, INITIALIZING);
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(fragment.containerViewId) + " for fragment " + fragment);
            }
            fragment.containerView = container;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // The view lifecycle is set even when onCreateView returns null; the library drops it
        // then, so getViewLifecycleOwner throws there but not here.
        fragment.viewLifecycle = new OwnerLifecycle();
        fragment.viewLifecycle.setState(OwnerLifecycle.CREATED);
        fragment.fragmentState = VIEW_CREATED;
        View view = fragment.onCreateView(inflater, container, null);
        fragment.mView = view;
        if (view == null) {
            if (fragment.fromLayout) {
                throw new IllegalStateException("Fragment " + fragment + " did not create a view.");
            }
            return;
        }
        if (fragment.fromLayout && fragment.layoutId != 0 && view.getId() == View.NO_ID) {
            view.setId(fragment.layoutId);
        }
        if (!fragment.fromLayout && container != null && view.getParent() == null) {
            container.addView(view);
        }
        fragment.onViewCreated(view, null);
    }

    private ViewGroup findContainer(int id) {
        if (id == 0) {
            return null;
        }
        // A child manager's containers are in its parent's view.
        View found = parent == null ? activity.findViewById(id) : parent.mView != null ? parent.mView.findViewById(id) : null;
        if (found == null) {
            // The container may still be in a fragment view that is not attached yet.
            for (int index = added.size() - 1; index >= 0 && found == null; index--) {
                View view = added.get(index).mView;
                if (view != null) {
                    found = view.findViewById(id);
                }
            }
        }
        if (found != null && !(found instanceof ViewGroup)) {
            Log.w(LOG_TAG, "View 0x" + Integer.toHexString(id) + " is not a ViewGroup");
            return null;
        }
        return (ViewGroup) found;
    }

    private void removeInContainer(ViewGroup container, int containerViewId) {
        for (Fragment fragment : new ArrayList<>(added)) {
            boolean same = container != null
                    ? fragment.containerView == container
                    : fragment.containerView == null && fragment.containerViewId == containerViewId;
            if (same && !fragment.fromLayout) {
                removeFragment(fragment);
            }
        }
    }

    private static boolean isInside(View view, View ancestor) {
        View current = view;
        while (current != null) {
            if (current == ancestor) {
                return true;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }
}
