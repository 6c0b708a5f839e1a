// Stand-in for MPAndroidChart's XAxis (minified name): F = position (i.a), E = label rotation angle.
package g.g.a.a.c;

public class i extends g.g.a.a.c.a {

    /** XAxisPosition. */
    public enum a {
        TOP,
        BOTTOM,
        BOTH_SIDED,
        TOP_INSIDE,
        BOTTOM_INSIDE
    }

    public a F = a.TOP;
    public float E;
}
