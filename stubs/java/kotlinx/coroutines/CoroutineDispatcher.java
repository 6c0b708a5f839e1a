// Stand-in for kotlinx.coroutines' CoroutineDispatcher: a context element that
// runs blocks somewhere (the main looper, a background pool).
package kotlinx.coroutines;

import o.t.f_2;

public abstract class CoroutineDispatcher extends o.t.a {
    /** The key dispatchers are found under in a context. */
    public static final f_2.b<CoroutineDispatcher> KEY = new f_2.b<CoroutineDispatcher>() {
    };

    protected CoroutineDispatcher() {
        super(KEY);
    }

    /** Runs the block on this dispatcher's thread(s). */
    public abstract void dispatch(f_2 context, Runnable block);

    public boolean isDispatchNeeded(f_2 context) {
        return true;
    }
}
