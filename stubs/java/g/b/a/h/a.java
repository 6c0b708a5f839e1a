// Stand-in for the Algolia client's ApplicationID, under the name the app calls; toString() is the raw id.
package g.b.a.h;

public final class a {

    private final String raw;

    public a(String raw) {
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }

    @Override
    public String toString() {
        return raw;
    }
}
