// Stand-in for AndroidX's FragmentTransaction (BackStackRecord).
package androidx.fragment.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of fragment operations run together on commit: c() queues them on the main looper, as
 * the real commit does, and commitNow() runs them at once.
 */
public class BackStackRecord {

    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();
    private boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** replace(containerViewId, fragment). */
    public BackStackRecord replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    /**
     * A zero containerViewId is accepted here, unlike the library, which throws
     * IllegalArgumentException for it.
     */
    public BackStackRecord replace(final int containerViewId, final Fragment fragment, final String tag) {
        operations.add(new Runnable() {
            @Override
            public void run() {
                manager.replace(containerViewId, fragment, tag);
            }
        });
        return this;
    }

    public BackStackRecord add(final int containerViewId, final Fragment fragment, final String tag) {
        operations.add(new Runnable() {
            @Override
            public void run() {
                manager.addFragment(containerViewId, fragment, tag);
            }
        });
        return this;
    }

    public BackStackRecord remove(final Fragment fragment) {
        operations.add(new Runnable() {
            @Override
            public void run() {
                manager.removeFragment(fragment);
            }
        });
        return this;
    }

    /** commit: runs the operations on the main looper. */
    public int commit() {
        // Nothing checks here whether the host's state was already saved, unlike the library's
        // commit(), which throws after onSaveInstanceState.
        markCommitted();
        final List<Runnable> toRun = new ArrayList<>(operations);
        manager.enqueue(new Runnable() {
            @Override
            public void run() {
                for (Runnable operation : toRun) {
                    operation.run();
                }
            }
        });
        return -1;
    }

    public void commitNow() {
        markCommitted();
        for (Runnable operation : new ArrayList<>(operations)) {
            operation.run();
        }
    }

    private void markCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }
}
