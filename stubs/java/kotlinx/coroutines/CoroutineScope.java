// Stand-in for kotlinx.coroutines' CoroutineScope (d = getCoroutineContext).
package kotlinx.coroutines;

import o.t.f_2;

public interface CoroutineScope {
    f_2 d();
}
