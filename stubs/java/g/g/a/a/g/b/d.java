// Stand-in for MPAndroidChart's IDataSet, under the name the app calls: o = setValueFormatter,
// v = setValueTextSize, c0 = setValueTextColor; the rest is what the charts read.
package g.g.a.a.g.b;

import java.util.List;

public interface d {

    void o(g.g.a.a.e.e formatter);

    void v(float sizeDp);

    void c0(int color);

    String getLabel();

    List<? extends g.g.a.a.d.f_2> getEntries();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    g.g.a.a.e.e getValueFormatter();

    float getValueTextSize();

    int getValueTextColor();
}
