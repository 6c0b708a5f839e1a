// Stand-in for kotlinx.coroutines' CoroutineScope.
package kotlinx.coroutines;

import o.t.f_2;

public interface CoroutineScope {
    f_2 getCoroutineContext();
}
