// Stand-in for AndroidX Navigation UI's AppBarConfiguration, with its
// Builder AppBarConfiguration.b.
package androidx.navigation.ui;

import androidx.customview.widget.Openable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which destinations are top level (a: their Up button opens the drawer instead of going back)
 * and the drawer to open (b).
 */
public class AppBarConfiguration {

    /** The top-level destination ids (minified field name). */
    public final Set<Integer> a;
    /** The drawer (Openable) (minified field name), or null. */
    public final Openable b;
    /** OnNavigateUpListener and FallbackOnNavigateUpListener: not used by this app (null). */
    public final Object navigateUpListener;
    public final Object fallbackOnNavigateUpListener;

    public AppBarConfiguration(Set<Integer> topLevelDestinationIds, Openable openableLayout, Object navigateUpListener,
             Object fallbackOnNavigateUpListener) {
        this.a = Collections.unmodifiableSet(new HashSet<>(topLevelDestinationIds));
        this.b = openableLayout;
        this.navigateUpListener = navigateUpListener;
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
    }

    public Set<Integer> getTopLevelDestinations() {
        return a;
    }

    public Openable getOpenableLayout() {
        return b;
    }

    /** Stand-in for AppBarConfiguration.Builder: a = the top-level ids, b = the drawer. */
    public static class b {
        public final Set<Integer> a = new HashSet<>();
        public Openable b;

        public b(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                a.add(id);
            }
        }

        public AppBarConfiguration build() {
            return new AppBarConfiguration(a, b, null, null);
        }
    }
}
