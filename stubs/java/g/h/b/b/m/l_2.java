// Stand-in for Play services' TaskExecutors, under the minified name the app calls (a = MAIN_THREAD).
package g.h.b.b.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class l_2 {
    /** Posts each runnable to the main looper. */
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
