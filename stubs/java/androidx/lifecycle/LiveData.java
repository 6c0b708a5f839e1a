// Stand-in for AndroidX's LiveData, under the real class name.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A value holder whose observers hear each new value on the main looper while their owner is
 * started. e(owner, observer) = observe, h(value) = setValue on the main thread (postValue from
 * any other), f() = onActive and g() = onInactive (called when the first observer becomes
 * active and when the last one stops being active).
 */
public class LiveData<T> {

    private static final Object NOT_SET = new Object();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Binding> bindings = new ArrayList<>();
    private Object data = NOT_SET;
    private int version = -1;
    private int activeCount;

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    /** observe: the observer hears values while the owner is started, until it is destroyed. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        // An observer that was already added is silently ignored here, even with another owner;
        // AndroidX throws IllegalArgumentException when the owner differs.
        if (owner.getLifecycleState() == OwnerLifecycle.DESTROYED || find(observer) != null) {
            return;
        }
        final Binding binding = new Binding(owner, observer);
        bindings.add(binding);
        owner.addLifecycleListener(binding);
        binding.run();
    }

    public void observeForever(Observer<? super T> observer) {
        assertMainThread("observeForever");
        if (find(observer) != null) {
            return;
        }
        Binding binding = new Binding(null, observer);
        bindings.add(binding);
        binding.setActive(true);
    }

    /**
     * There is no main-thread check here, unlike AndroidX, which throws when this is called off
     * the main thread.
     */
    public void removeObserver(Observer<? super T> observer) {
        Binding binding = find(observer);
        if (binding != null) {
            binding.detach();
        }
    }

    /**
     * Every post is delivered here; AndroidX's postValue keeps only the latest pending value, so
     * earlier posts made before it runs are dropped.
     */
    public void postValue(final T value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    /** setValue; from a thread other than the main one the value is posted to the main looper. */
    public void setValue(final T value) {
        // Off the main thread this stub posts the value, where AndroidX's setValue throws
        // IllegalStateException instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postValue(value);
            return;
        }
        data = value;
        version++;
        for (Binding binding : new ArrayList<>(bindings)) {
            binding.deliver();
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public boolean hasObservers() {
        return !bindings.isEmpty();
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /** onActive: the first observer became active. */
    public void onActive() {
    }

    /** onInactive: no observer is active any more. */
    public void onInactive() {
    }

    private Binding find(Observer<? super T> observer) {
        for (Binding binding : bindings) {
            if (binding.observer == observer) {
                return binding;
            }
        }
        return null;
    }

    private static void assertMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    /** One observer with its owner; runs on each state change of the owner. */
    private final class Binding implements Runnable {

        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void run() {
            int state = owner.getLifecycleState();
            if (state == OwnerLifecycle.DESTROYED) {
                detach();
                return;
            }
            setActive(state >= OwnerLifecycle.STARTED);
        }

        void setActive(boolean nowActive) {
            if (nowActive == active) {
                return;
            }
            active = nowActive;
            if (active) {
                activeCount++;
                if (activeCount == 1) {
                    onActive();
                }
                deliver();
            } else {
                activeCount--;
                if (activeCount == 0) {
                    onInactive();
                }
            }
        }

        void deliver() {
            if (!active || data == NOT_SET || lastVersion >= version || !bindings.contains(this)) {
                return;
            }
            lastVersion = version;
            @SuppressWarnings("unchecked")
            T value = (T) data;
            observer.onChanged(value);
        }

        void detach() {
            bindings.remove(this);
            if (owner != null) {
                owner.removeLifecycleListener(this);
            }
            setActive(false);
        }
    }
}
