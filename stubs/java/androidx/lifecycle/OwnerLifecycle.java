// Helper of the AndroidX lifecycle stand-ins: the state holder behind each LifecycleOwner.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a lifecycle state and tells listeners when it changes. Activities and fragment views
 * delegate their LifecycleOwner methods to one of these.
 */
public class OwnerLifecycle implements LifecycleOwner {

    public static final int DESTROYED = -1;
    public static final int INITIALIZED = 0;
    public static final int CREATED = 1;
    public static final int STARTED = 2;
    public static final int RESUMED = 3;

    private int state = INITIALIZED;
    private final List<Runnable> listeners = new ArrayList<>();

    @Override
    public int getLifecycleState() {
        return state;
    }

    @Override
    public void addLifecycleListener(Runnable listener) {
        listeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Moves to the given state and runs the listeners when it differs from the current one. */
    public void setState(int newState) {
        if (newState == state || state == DESTROYED) {
            return;
        }
        state = newState;
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
        if (state == DESTROYED) {
            listeners.clear();
        }
    }
}
