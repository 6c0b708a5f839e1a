// Stand-in for a Google Mobile Ads internal: one named flag with its default value.
package g.h.b.b.h.a;

public class u2<T> {
    public final String a;
    public final T b;

    public u2(String name, T defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
