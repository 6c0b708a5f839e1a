// Stand-in for AndroidX Navigation UI's AppBarConfiguration (minified name l.u.w.c), with its
// Builder c.b.
package l.u.w;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import l.k.b.e;

/**
 * Which destinations are top level (a: their Up button opens the drawer instead of going back)
 * and the drawer to open (b).
 */
public class c {

    /** The top-level destination ids (minified field name). */
    public final Set<Integer> a;
    /** The drawer (Openable) (minified field name), or null. */
    public final e b;
    /** OnNavigateUpListener and FallbackOnNavigateUpListener: not used by this app (null). */
    public final Object navigateUpListener;
    public final Object fallbackOnNavigateUpListener;

    public c(Set<Integer> topLevelDestinationIds, e openableLayout, Object navigateUpListener,
             Object fallbackOnNavigateUpListener) {
        this.a = Collections.unmodifiableSet(new HashSet<>(topLevelDestinationIds));
        this.b = openableLayout;
        this.navigateUpListener = navigateUpListener;
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
    }

    public Set<Integer> getTopLevelDestinations() {
        return a;
    }

    public e getOpenableLayout() {
        return b;
    }

    /** Stand-in for AppBarConfiguration.Builder: a = the top-level ids, b = the drawer. */
    public static class b {
        public final Set<Integer> a = new HashSet<>();
        public e b;

        public b(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                a.add(id);
            }
        }

        public c build() {
            return new c(a, b, null, null);
        }
    }
}
