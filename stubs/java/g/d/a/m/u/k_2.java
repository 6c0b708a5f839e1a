// Stand-in for Glide's DiskCacheStrategy, under the name the app calls (this loader keeps no disk cache).
package g.d.a.m.u;

public final class k_2 {

    public static final k_2 ALL = new k_2("ALL");
    public static final k_2 NONE = new k_2("NONE");
    public static final k_2 DATA = new k_2("DATA");
    public static final k_2 RESOURCE = new k_2("RESOURCE");
    public static final k_2 AUTOMATIC = new k_2("AUTOMATIC");

    private final String name;

    private k_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
