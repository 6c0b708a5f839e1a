// Stand-in for Firestore's Source (minified name): where a read comes from. The in-memory store has one source.
package g.h.e.a0;

public class d0 {
    public static final d0 DEFAULT = new d0("DEFAULT");
    public static final d0 SERVER = new d0("SERVER");
    public static final d0 CACHE = new d0("CACHE");

    private final String name;

    protected d0(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
