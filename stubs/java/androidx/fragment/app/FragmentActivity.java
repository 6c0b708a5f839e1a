// Stand-in for AndroidX's FragmentActivity (what Fragment.getActivity()/l() returns), under its real name.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OwnerLifecycle;
import androidx.lifecycle.ViewModelStore;

/**
 * An activity that hosts fragments: it drives its FragmentManager through its own lifecycle,
 * creates the fragments named by fragment tags in its layouts, lets fragments add to and handle
 * its options menu, keeps the ViewModel store, and is a lifecycle owner for LiveData.
 *
 * All its fields are private, so no inherited field hides a type or package the app names.
 */
public class FragmentActivity extends Activity implements LifecycleOwner {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final FragmentManager fragments = new FragmentManager(this);
    private final OwnerLifecycle lifecycle = new OwnerLifecycle();
    private ViewModelStore viewModelStore;

    public FragmentActivity() {
    }

    // ----- fragments -----

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    /** Creates the fragment that a fragment tag names and returns its view. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String className = attrs.getAttributeValue(ANDROID_NS, "name");
        if (className == null) {
            className = attrs.getAttributeValue(null, "class");
        }
        if (className == null) {
            throw new IllegalArgumentException("A fragment tag needs android:name or class");
        }
        // A fragment tag without android:id, android:tag or a parent with an id is accepted here,
        // unlike the library, which throws IllegalArgumentException.
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
        Fragment fragment;
        try {
            fragment = (Fragment) getClassLoader().loadClass(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
        fragment.layoutId = id == View.NO_ID ? 0 : id;
        View view = fragments.addFragmentView(parent instanceof ViewGroup ? (ViewGroup) parent : null, fragment, tag);
        if (view != null && id != View.NO_ID) {
            view.setId(id);
        }
        return view;
    }

    // ----- lifecycle -----

    /** The state this activity was recreated with, or null (the navigation host restores from it). */
    public Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        Object retained = getLastNonConfigurationInstance();
        if (viewModelStore == null && retained instanceof ViewModelStore) {
            viewModelStore = (ViewModelStore) retained;
        }
        lifecycle.setState(OwnerLifecycle.CREATED);
        fragments.dispatchState(FragmentManager.CREATED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Unlike the library, no fragment state is saved or restored: after recreation fragments
        // are created afresh and get null saved state.
        super.onSaveInstanceState(outState);
        androidx.navigation.NavController.saveState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatchState(FragmentManager.ACTIVITY_CREATED);
        fragments.dispatchState(FragmentManager.STARTED);
        lifecycle.setState(OwnerLifecycle.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatchState(FragmentManager.RESUMED);
        lifecycle.setState(OwnerLifecycle.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycle.setState(OwnerLifecycle.STARTED);
        fragments.dispatchState(FragmentManager.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycle.setState(OwnerLifecycle.CREATED);
        fragments.dispatchState(FragmentManager.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchState(FragmentManager.INITIALIZING);
        lifecycle.setState(OwnerLifecycle.DESTROYED);
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }

    // ----- options menu shared with the fragments -----

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        show |= fragments.dispatchCreateOptionsMenu(menu, getMenuInflater());
        return show;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        show |= fragments.dispatchPrepareOptionsMenu(menu);
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (featureId != Window.FEATURE_OPTIONS_PANEL) {
            return super.onMenuItemSelected(featureId, item);
        }
        if (onOptionsItemSelected(item)) {
            return true;
        }
        if (fragments.dispatchOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            return onNavigateUp();
        }
        return false;
    }

    // ----- ViewModel store -----

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    /** The store of view models; it survives a recreation of the activity (e.g. recreate()). */
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    // ----- lifecycle owner -----

    @Override
    public int getLifecycleState() {
        return lifecycle.getLifecycleState();
    }

    @Override
    public void addLifecycleListener(Runnable listener) {
        lifecycle.addLifecycleListener(listener);
    }

    @Override
    public void removeLifecycleListener(Runnable listener) {
        lifecycle.removeLifecycleListener(listener);
    }
}
