// Stand-in for MPAndroidChart's Legend (minified name): a(float) = setTextSize; fields h (vertical
// alignment e_2), g_4 (horizontal alignment c), i (orientation d), l (form size, dp), e_3 (text colour).
package g.g.a.a.c;

public class e extends b {

    /** LegendHorizontalAlignment. */
    public enum c {
        LEFT,
        CENTER,
        RIGHT
    }

    /** LegendOrientation. */
    public enum d {
        HORIZONTAL,
        VERTICAL
    }

    /** LegendVerticalAlignment. */
    public enum e_2 {
        TOP,
        CENTER,
        BOTTOM
    }

    public e_2 h = e_2.BOTTOM;
    public c g_4 = c.LEFT;
    public d i = d.HORIZONTAL;
    public float l = 8f;

    /** setTextSize(size in dp). */
    public void a(float sizeDp) {
        setTextSize(sizeDp);
    }
}
