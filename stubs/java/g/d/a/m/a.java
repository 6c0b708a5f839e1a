// Stand-in for Glide's DataSource (minified name); com.bumptech.glide.load.DataSource extends it.
package g.d.a.m;

public class a {

    private final String name;

    protected a(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
