// Stand-in for kotlinx.coroutines' CoroutineScope (d = getCoroutineContext), under its minified name.
package j.a;

import o.t.f_2;

public interface g0 {
    f_2 d();
}
