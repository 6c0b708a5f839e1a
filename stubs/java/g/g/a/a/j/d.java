// Stand-in for MPAndroidChart's MPPointF(x, y), under the name the app calls: fields b (x), c (y).
package g.g.a.a.j;

public class d {

    public float b;
    public float c;

    public d(float x, float y) {
        this.b = x;
        this.c = y;
    }
}
