// Stand-in for the Algolia client's ApplicationID, under the name the app calls; toString() is the raw id.
package g.b.a.h;

public final class a {

    private final String raw;

    public a(String raw) {
        if (raw == null) {
            throw new IllegalArgumentException("ApplicationID must not be null");
        }
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && ((a) other).raw.equals(raw);
    }

    @Override
    public int hashCode() {
        return raw.hashCode();
    }

    @Override
    public String toString() {
        return raw;
    }
}
