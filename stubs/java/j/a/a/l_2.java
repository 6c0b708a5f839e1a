// Stand-in for kotlinx.coroutines' Android main dispatcher holder (b = Dispatchers.Main), under the
// minified name: blocks are posted to the main looper.
package j.a.a;

import android.os.Handler;
import android.os.Looper;
import kotlinx.coroutines.CoroutineDispatcher;
import o.t.f_2;

public final class l_2 {
    /** Main: the main looper. */
    public static final CoroutineDispatcher b = new MainDispatcher();

    private l_2() {
    }

    private static final class MainDispatcher extends CoroutineDispatcher {
        @Override
        public void dispatch(f_2 context, Runnable block) {
            new Handler(Looper.getMainLooper()).post(block);
        }

        @Override
        public boolean isDispatchNeeded(f_2 context) {
            // False when already on the main thread, as with Main.immediate; the plain
            // Dispatchers.Main of kotlinx.coroutines always reports a dispatch as needed.
            return Looper.myLooper() != Looper.getMainLooper();
        }

        @Override
        public String toString() {
            return "Dispatchers.Main";
        }
    }
}
