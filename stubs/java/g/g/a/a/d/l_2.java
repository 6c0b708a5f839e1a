// Stand-in for MPAndroidChart's PieDataSet(entries, label), under the name the app calls: fields
// a_4 (colours), k (draw icons), l (icons offset), t (slice space, px), u (selection shift, px).
package g.g.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class l_2 extends BaseDataSet<m_2> {

    public float t;
    public float u = 18f;

    public l_2(List<m_2> entries, String label) {
        super(new ArrayList<>(entries), label);
    }
}
