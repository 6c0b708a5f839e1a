// Stand-in for MPAndroidChart's LineData (minified name): one or more line data sets.
package g.g.a.a.d;

import java.util.Arrays;
import java.util.List;

public class g_2 extends ChartData<g.g.a.a.g.b.e> {

    public g_2(g.g.a.a.g.b.e... sets) {
        super(Arrays.asList(sets));
    }

    public g_2(List<? extends g.g.a.a.g.b.e> sets) {
        super(sets);
    }
}
