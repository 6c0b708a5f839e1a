// Stand-in for MPAndroidChart's PieData(data set), under the name the app calls (field i = the sets).
package g.g.a.a.d;

import java.util.Collections;

public class k_2 extends ChartData<l_2> {

    public k_2(l_2 set) {
        super(Collections.singletonList(set));
    }

    public l_2 getDataSet() {
        return i.isEmpty() ? null : i.get(0);
    }
}
