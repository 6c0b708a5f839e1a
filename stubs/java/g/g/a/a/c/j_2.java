// Stand-in for MPAndroidChart's YAxis (minified name): J = label position (j_2.b), E = auto-scale
// maximum restriction.
package g.g.a.a.c;

public class j_2 extends g.g.a.a.c.a {

    /** YAxisLabelPosition. */
    public enum b {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    public b J = b.OUTSIDE_CHART;
    public boolean E;

    /** Space above the largest and below the smallest value, in percent of the range. */
    public float spaceTop = 10f;
    public float spaceBottom = 10f;
}
