// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler (Key under the minified name a, instance a.a);
// the launch helper BuildersKt hands uncaught failures to it.
package kotlinx.coroutines;

import o.t.f_2;

public interface CoroutineExceptionHandler extends f_2.a {
    void handleException(f_2 context, Throwable exception);

    /** Key. */
    final class a implements f_2.b<CoroutineExceptionHandler> {
        public static final a a = new a();

        private a() {
        }
    }
}
