// Stand-in for MPAndroidChart's LineDataSet (minified name): A0 = setColors, fields A (draw filled),
// B (mode h.a), I (draw circles), j (draw values).
package g.g.a.a.d;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class h extends BaseDataSet<f_2> implements g.g.a.a.g.b.e {

    /** Mode. */
    public enum a {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }

    public boolean A;
    public a B = a.LINEAR;
    public boolean I = true;

    protected int fillColor = Color.rgb(140, 234, 255);
    protected float lineWidthDp = 1f;

    public h(List<? extends f_2> entries, String label) {
        super(new ArrayList<>(entries), label);
    }

    /** setColors(colors...). */
    public void A0(int... colors) {
        a_4 = new ArrayList<>();
        for (int color : colors) {
            a_4.add(color);
        }
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return A;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return I;
    }

    @Override
    public boolean isCubic() {
        return B == a.CUBIC_BEZIER || B == a.HORIZONTAL_BEZIER;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public float getLineWidth() {
        return lineWidthDp;
    }
}
