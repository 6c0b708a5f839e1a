// Stand-in for AndroidX's LifecycleOwner (androidx.lifecycle).
package androidx.lifecycle;

/**
 * Something with a lifecycle: activities and fragment views. States are the constants of
 * androidx.lifecycle.OwnerLifecycle (DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED).
 */
public interface LifecycleOwner {

    /** The current state of this owner. */
    int getLifecycleState();

    /** The listener runs on each state change of this owner. */
    void addLifecycleListener(Runnable listener);

    /**
     * AndroidX's LifecycleOwner has only getLifecycle(); these state and listener methods exist
     * only in this stub.
     */
    void removeLifecycleListener(Runnable listener);
}
