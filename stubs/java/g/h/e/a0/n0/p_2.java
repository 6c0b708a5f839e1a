// Stand-in for Firestore's executors holder (minified name); b = the direct executor (runs in the caller's thread).
package g.h.e.a0.n0;

import java.util.concurrent.Executor;

public class p_2 {
    public static final Executor b = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
