// Stand-in for MPAndroidChart's Entry (minified name): a() = getY, b() = getX.
package g.g.a.a.d;

public class f_2 {

    private float x;
    private float y;

    public f_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getY(). */
    public float a() {
        return y;
    }

    /** getX(). */
    public float b() {
        return x;
    }

    public float getX() {
        return b();
    }

    public float getY() {
        return a();
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
